package dalvatra.android.billboard;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {

	final MainActivity activity;

	/**
	 * MainActivity passes itself as both activity and hostActivity. hostActivity goes to super, while
	 * activity is used for the titles and the menu.
	 */
	MainDrawerToggle(MainActivity activity, Activity hostActivity,
			DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	/** Called when a drawer has settled in a completely closed state. */
	@Override
	public void onDrawerClosed(View view) {
		// drawerTitle is shown when closed and title when open. MainActivity starts both as the
		// activity title.
		activity.getActionBar().setTitle(activity.drawerTitle);
		// Forces to recreate the menu because the drawer got closed
		activity.invalidateOptionsMenu();
	}

	/** Called when a drawer has settled in a completely open state. */
	@Override
	public void onDrawerOpened(View drawerView) {
		activity.getActionBar().setTitle(activity.title);
		// Invalidating re-runs onPrepareOptionsMenu, which hides the actions while the drawer is
		// open.
		activity.invalidateOptionsMenu();
	}

}
