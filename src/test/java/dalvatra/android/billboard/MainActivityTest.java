/*
 * Robolectric tests that start MainActivity against a local HTTP feed server and check its drawer,
 * chart pages, song rows, refresh, menus and dialogs. The server is started once per class and
 * answers every request from the shared feeds map by url path. Each test therefore stores the feed
 * text it wants first; start() then creates the activity and idles the main looper until the first
 * page's refresh spinner stops. Pages are reached through activity.fragments, and rows are read
 * back as text by view id.
 */
package dalvatra.android.billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** What the feed host (mapped to 127.0.0.1 by stubs/hosts) answers, by url path. */
	static final Map<String, String> feeds = new ConcurrentHashMap<String, String>();
	static HttpServer server;

	@BeforeClass
	public static void startFeedServer() throws Exception {
		// Port 80 is the default HTTP port, so feed urls need no port of their own; a backlog of 0
		// leaves the queue length to the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			// A path missing from feeds still gets status 200 with an empty body, not a 404.
			byte[] body = feeds.getOrDefault(exchange.getRequestURI().getPath(), "")
					.getBytes(StandardCharsets.UTF_8);
			// For an empty body this length is 0, which HttpServer treats as a chunked response of
			// any length; close() then ends it with no bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stopFeedServer() {
		server.stop(0);
	}

	static String feed(String name) throws Exception {
		// The path is relative to the working directory, so the tests must run from the directory
		// that holds stubs/feeds.
		return new String(Files.readAllBytes(Paths.get("stubs/feeds/rss/" + name)),
				StandardCharsets.UTF_8);
	}

	private MainActivity start(String firstFeed) {
		// Both chart paths get the same text, so whichever page fetches finds this feed.
		feeds.put("/rss/hot-songs", firstFeed);
		feeds.put("/rss/pop-songs", firstFeed);
		// setupActivity runs create, start and resume and makes the activity visible before the
		// wait begins.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		awaitLoaded(activity);
		return activity;
	}

	private static void awaitLoaded(MainActivity activity) {
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) page(activity).findViewById(R.id.swipe_refresh);
		// Polls for up to 15 seconds of real time; each pass runs due main-looper tasks and
		// advances the looper clock by 20 ms, so results posted back from the fetch get delivered.
		for (long end = System.currentTimeMillis() + 15000; swipe.isRefreshing()
				&& System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertFalse("spinner stopped", swipe.isRefreshing());
	}

	private static Fragment firstPage(MainActivity activity) {
		// The first value in activity.fragments' iteration order; an empty map makes this throw
		// ArrayIndexOutOfBoundsException.
		return activity.fragments.values().toArray(new Fragment[0])[0];
	}

	private static View page(MainActivity activity) {
		return firstPage(activity).getView();
	}

	private static ListView songList(MainActivity activity) {
		return (ListView) page(activity).findViewById(R.id.songList);
	}

	static String text(View row, int id) {
		// Also used by SongListAdapterTest through a static import; the id must name a TextView
		// inside row.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsDrawerAndOnePagePerChart() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		assertTrue(activity.getApplication() instanceof App);
		assertEquals(MainActivity.class.getName(), activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		assertEquals("Music Charts", activity.getActionBar().getTitle());
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		ListAdapter menu = drawer.getAdapter();
		// Three entries; the header is position 0 and the second chart, Pop Songs, is position 2.
		assertEquals(3, menu.getCount());
		View header = menu.getView(0, null, drawer);
		assertEquals("Charts", text(header, R.id.menuTitle));
		assertFalse(header.isEnabled());
		assertEquals(Typeface.BOLD, ((TextView) header.findViewById(R.id.menuTitle)).getTypeface().getStyle());
		assertNotNull(((ImageView) header.findViewById(R.id.menuLogo)).getDrawable());
		View chart = menu.getView(2, null, drawer);
		assertEquals("Pop Songs", text(chart, R.id.menuTitle));
		assertEquals(View.GONE, chart.findViewById(R.id.menuLogo).getVisibility());
		// Chart titles are indented four times as far as the header title.
		assertEquals(4 * header.findViewById(R.id.menuTitle).getPaddingLeft(),
				chart.findViewById(R.id.menuTitle).getPaddingLeft());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// One page per chart; the page index is the drawer position minus one, as the drawer test
		// below checks.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Hot Songs", pager.getAdapter().getPageTitle(0));
		assertEquals("Pop Songs", pager.getAdapter().getPageTitle(1));
	}

	/** Moves the drawer's slide on, as the frames that Robolectric does not draw would. */
	private static void settle(DrawerLayout drawerLayout) {
		// Fifty frames of 20 ms give the slide one second of looper time; computeScroll steps the
		// drawer's settling, which nothing else drives here.
		for (int frame = 0; frame < 50; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawerLayout.computeScroll();
		}
	}

	private static Menu preparedMenu(MainActivity activity) {
		// A fresh menu on each call, run through both callbacks, so item visibility reflects the
		// drawer state at that moment.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void drawerTapMovesPagerToChartAndHeaderTapDoesNothing() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		drawerLayout.openDrawer(drawer);
		settle(drawerLayout);

		// Position 0 is the disabled header: the pager stays on page 0 and the drawer stays open.
		drawer.performItemClick(null, 0, 0);
		settle(drawerLayout);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(drawerLayout.isDrawerOpen(drawer));

		// Position 2 selects page 1 (position minus one) and closes the drawer.
		drawer.performItemClick(null, 2, 2);
		settle(drawerLayout);
		assertEquals(1, pager.getCurrentItem());
		assertFalse(drawerLayout.isDrawerOpen(drawer));
	}

	@Test
	public void homeTogglesDrawerAndHidesMenuWhileOpen() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		assertTrue(preparedMenu(activity).findItem(R.id.menu_action_about).isVisible());

		// The home item toggles the drawer; settle lets the slide finish before isDrawerOpen is
		// read.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(drawerLayout);
		assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
		assertFalse(preparedMenu(activity).findItem(R.id.menu_action_about).isVisible());
		assertFalse(preparedMenu(activity).findItem(R.id.menu_action_video_source).isVisible());
		assertEquals(activity.title, activity.getActionBar().getTitle());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(drawerLayout);
		assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
		assertTrue(preparedMenu(activity).findItem(R.id.menu_action_video_source).isVisible());
		assertEquals(activity.drawerTitle, activity.getActionBar().getTitle());
	}

	@Test
	public void chartPageListsTheFeedsSongs() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		ListView list = songList(activity);
		ListAdapter rows = list.getAdapter();
		// Five rows: row 0 holds the feed date followed by a space, and rows 1 to 4 hold the
		// songs.
		assertEquals(5, rows.getCount());
		assertEquals("Sat, 12 Dec 2026 ", text(rows.getView(0, null, list), R.id.postDateText));

		View first = rows.getView(1, null, list);
		assertEquals("1", text(first, R.id.rankingText));
		// The rank is split into number and suffix views; the last-week rank reads No. 2, and a
		// missing album gives empty text.
		assertEquals("st", text(first, R.id.rankingExtText));
		assertEquals("No. 2", text(first, R.id.preRankingText2));
		assertEquals("Paper Lanterns", text(first, R.id.songNameText));
		assertEquals("The Night Owls", text(first, R.id.singerText));
		assertEquals("", text(first, R.id.albumText));
		assertEquals("Mara & The Tide", text(rows.getView(2, null, list), R.id.singerText));
		assertEquals("Renée Vale", text(rows.getView(3, null, list), R.id.singerText));
	}

	@Test
	public void pullToRefreshShowsWhatTheFeedNowHolds() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		// Only the hot-songs path changes, so these assertions expect the first page to read that
		// path.
		feeds.put("/rss/hot-songs", feed("pop-songs"));
		((SwipeRefreshLayout.OnRefreshListener) firstPage(activity)).onRefresh();
		// onRefresh is called directly on the page, as a pull gesture would call it; awaitLoaded
		// then idles until its spinner stops.
		awaitLoaded(activity);
		ListView list = songList(activity);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Neon Summer", text(list.getAdapter().getView(1, null, list), R.id.songNameText));
	}

	@Test
	public void feedWithNoItemsOrNotXmlLeavesListAsItWas() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		ListAdapter before = songList(activity).getAdapter();
		// One channel with no items and one body that is not XML at all; each refresh must keep
		// the old list.
		for (String bad : new String[] {
				"<rss><channel><title>Hot Songs</title></channel></rss>", "not a feed" }) {
			feeds.put("/rss/hot-songs", bad);
			((SwipeRefreshLayout.OnRefreshListener) firstPage(activity)).onRefresh();
			awaitLoaded(activity);
			// assertSame checks the adapter object itself, so even an equal replacement list would
			// fail.
			assertSame(before, songList(activity).getAdapter());
		}
	}

	@Test
	public void songTapOpensVideoSearchWithSingerAndSong() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		ListView list = songList(activity);
		// Position 2 is the second song, because row 0 is the date row.
		list.performItemClick(null, 2, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
		// The QueryString extra is the singer, a plus sign and the song title, not yet
		// url-encoded; YouTubeActivityTest checks the encoding.
		assertEquals("Mara & The Tide+Slow River", intent.getStringExtra("QueryString"));
	}

	@Test
	public void videoSourceDialogSavesTheTappedSource() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		shadowOf(activity).clickMenuItem(R.id.menu_action_video_source);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Video source", shadowOf(dialog).getTitle());
		ImageView youtube = (ImageView) dialog.findViewById(R.id.youtube);
		ImageView vimeo = (ImageView) dialog.findViewById(R.id.vimeo);
		assertEquals(1f, youtube.getAlpha(), 0);
		assertEquals(.2f, vimeo.getAlpha(), 0);

		vimeo.performClick();
		// The tap saves at once: source 2 is read back before the positive button is pressed.
		assertEquals(2, AppDialogs.getVideoSource(activity));
		assertEquals(.2f, youtube.getAlpha(), 0);
		assertEquals(1f, vimeo.getAlpha(), 0);
		assertEquals(.2f, dialog.findViewById(R.id.youku).getAlpha(), 0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		shadowOf(activity).clickMenuItem(R.id.menu_action_video_source);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(.2f, dialog.findViewById(R.id.youtube).getAlpha(), 0);
		assertEquals(1f, dialog.findViewById(R.id.vimeo).getAlpha(), 0);
	}

	@Test
	public void aboutDialogFromMainMenu() throws Exception {
		MainActivity activity = start(feed("hot-songs"));
		shadowOf(activity).clickMenuItem(R.id.menu_action_about);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About", shadowOf(dialog).getTitle());
		assertEquals("Music charts, with a video search for every song.", shadowOf(dialog).getMessage());
		// The view under the message is a TextView with one link span, made clickable by
		// LinkMovementMethod.
		TextView link = (TextView) shadowOf(dialog).getView();
		assertEquals("http://www.studio.example\n", link.getText().toString());
		assertEquals(1, link.getUrls().length);
		assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}
}
