/*
 * Gives MainActivity's pager one page per drawerMenuItems entry. Each fragment is looked up in
 * activity.fragments by the same category-plus-title key used when the fragments were built.
 */
package dalvatra.android.billboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;

	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on each call, so the list must be filled before the adapter is
		// attached.
		return activity.drawerMenuItems.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(activity.drawerMenuItems.get(position)
				.getCat()
				+ activity.drawerMenuItems.get(position).getTitle());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.drawerMenuItems.get(position).getTitle();
	}

}
