/*
 * Main screen: a ViewPager of SongListFragment pages plus a navigation drawer, both built from the
 * drawer_menu JSON raw resource, which Gson parses into a DrawerMenu. onCreate must create gson
 * and run initDrawer before loadDrawerMenu, which parses with gson and sets the adapter on
 * drawerList. loadDrawerMenu must run before the fragments are built from
 * drawerMenu.getDrawerMenuItems(). Each fragment is stored under category plus title, the same key
 * MainPagerAdapter rebuilds to find a page. Drawer taps map to page indexes through each entry's
 * pos.
 */
package dalvatra.android.billboard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import dalvatra.android.billboard.object.DrawerMenu;
import dalvatra.android.billboard.object.DrawerMenuObj;
import dalvatra.android.billboard.object.SongListFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Scanner;

public class MainActivity extends FragmentActivity {
	private Gson gson;

	/**
	 * Package-visible so MainDrawerToggle can set it as the action bar title.
	 */
	CharSequence title;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Insertion-ordered map from category+title key to page fragment. Two items with the same
	 * category and title share one key, so the later put replaces the earlier fragment.
	 */
	LinkedHashMap<String, SongListFragment> fragments = new LinkedHashMap<String, SongListFragment>();
	/**
	 * Read directly by MainPagerAdapter for the page count, fragment keys and page titles.
	 */
	ArrayList<DrawerMenuObj> drawerMenuItems = new ArrayList<DrawerMenuObj>();
	private ViewPager viewPager;
	CharSequence drawerTitle;
	private MainPagerAdapter pagerAdapter;
	private DrawerMenu drawerMenu;

	/**
	 * Indexes getDrawerMenuObj(), the same list the drawer adapter displays, so the position
	 * matches the tapped row. An entry whose pos is -1 leaves both the pager and the drawer
	 * unchanged.
	 */
	final void selectItem(int position) {
		if (drawerMenu.getDrawerMenuObj().get(position).getPos() != -1) {
			viewPager.setCurrentItem(
					drawerMenu.getDrawerMenuObj().get(position).getPos(), true);
			drawerLayout.closeDrawer(drawerList);
		}
	}

	private void initAds() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.setAdListener(new MainAdListener(this, adView));
		// Marking the emulator as a test device makes ads requested from the emulator come back as
		// test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}

	private void initDrawer() {
		// Both titles start as the activity title; MainDrawerToggle applies them when the drawer
		// settles.
		drawerTitle = title = getTitle();

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);

		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		// Registers the toggle so it receives the drawer's open and close callbacks.
		drawerLayout.setDrawerListener(drawerToggle);
	}

	public void loadDrawerMenu() {
		Scanner jsonScan = new Scanner(getResources().openRawResource(
				R.raw.drawer_menu), "utf-8");
		// The \A delimiter matches only at the start of input, so next() returns the whole
		// resource as one token. An empty resource makes next() throw NoSuchElementException.
		jsonScan.useDelimiter("\\A");
		String jsonText = jsonScan.next();
		jsonScan.close();
		// gson must already be set, which onCreate does before calling this.
		drawerMenu = gson.fromJson(jsonText, DrawerMenu.class);
		drawerList
				.setAdapter(new DrawerMenuAdapter(this, drawerMenu.getDrawerMenuObj()));
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the drawer indicator in step with the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initAds();

		gson = new Gson();
		viewPager = (ViewPager) findViewById(R.id.pager);
		initDrawer();
		loadDrawerMenu();

		// Replaces the initial empty list with the parsed page items, which may differ from the
		// entries shown in the drawer.
		drawerMenuItems = drawerMenu.getDrawerMenuItems();

		for (DrawerMenuObj item : drawerMenuItems) {
			SongListFragment fragment = new SongListFragment();

			Bundle args = new Bundle();
			args.putSerializable(SongListFragment.BUNDLE_ITEM, item);
			fragment.setArguments(args);

			// Key is category concatenated with title, e.g. "pop" + "Hot 100" gives "popHot 100".
			fragments.put(item.getCat() + item.getTitle(), fragment);
		}

		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

		// Set last because the adapter reads drawerMenuItems and fragments as soon as it is
		// attached.
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean isHandled = true;

		// The toggle gets the item first, so a tap on the home icon opens or closes the drawer.
		// Only items it does not consume reach the switch.
		if (!drawerToggle.onOptionsItemSelected(item)) {

			switch (item.getItemId()) {
			case R.id.menu_action_about:
				AppDialogs.showAboutDialog(this);
				break;
			case R.id.menu_action_video_source:
				AppDialogs.showVideoSourceDialog(this);
				break;
			default:
				isHandled = super.onOptionsItemSelected(item);
				break;
			}
		}

		return isHandled;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the indicator after the framework restores state, so it matches whether the drawer
		// is open.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides both actions while the drawer is open. MainDrawerToggle calls
		// invalidateOptionsMenu on open and close so this runs again.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);

		menu.findItem(R.id.menu_action_about).setVisible(!drawerOpen);
		menu.findItem(R.id.menu_action_video_source).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}
}
