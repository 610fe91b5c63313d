/*
 * Robolectric tests for YouTubeActivity, each started with the QueryString extra that a song tap
 * sends. They check the search url for every saved video source index and the WebView settings and
 * chrome client. They also cover the screen hit logged under the Tracker tag, the hidden banner,
 * pause and resume reaching the WebView, up and back finishing, the fullscreen video swap and its
 * undo, and one cached tracker per type in App.
 */
package dalvatra.android.billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouTubeActivityTest {

	/** Started as a song tap starts it (see MainActivityTest). */
	private static ActivityController<YouTubeActivity> start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeActivity.class)
				.putExtra("QueryString", "Mara & The Tide+Slow River #2");
		return Robolectric.buildActivity(YouTubeActivity.class, intent).setup();
	}

	private static ShadowWebView webView(YouTubeActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.youTubeWebView));
	}

	@Test
	public void searchesTheSavedVideoSource() {
		// Indexed by saved source; indexes 0 and 1 both search the same site.
		String[] urls = { "http://m.youtube.com/results?q=", "http://m.youtube.com/results?q=",
				"http://vimeo.com/m/search?q=", "http://www.soku.com/m/y/video?q=" };
		for (int source = 0; source < urls.length; source++) {
			// Saved before each start, so the new activity is built with it.
			AppDialogs.saveVideoSource(RuntimeEnvironment.getApplication(), source);
			YouTubeActivity activity = start().get();
			// Each space becomes %20, & becomes %26 and # becomes %23, while the plus between
			// singer and song is kept.
			assertEquals(urls[source] + "Mara%20%26%20The%20Tide+Slow%20River%20%232",
					webView(activity).getLastLoadedUrl());
			assertTrue(((WebView) activity.findViewById(R.id.youTubeWebView)).getSettings()
					.getJavaScriptEnabled());
			assertTrue(webView(activity).getWebChromeClient() instanceof FullscreenChromeClient);
		}
	}

	@Test
	public void tracksScreenHidesFailedBannerAndPausesWebView() {
		// Cleared first, so entry 0 under the Tracker tag is this activity's screen hit.
		ShadowLog.clear();
		ActivityController<YouTubeActivity> controller = start();
		YouTubeActivity activity = controller.get();
		// The line holds the tracking id, then screen= and the screen name, then the hit map.
		assertEquals("UA-00000000-0 screen=BillBoardMusicChart/YouTubeActivity {type=screenview}",
				ShadowLog.getLogsForTag("Tracker").get(0).msg);
		assertEquals(View.GONE, activity.adView.getVisibility());
		controller.pause();
		// The controller's pause and resume must reach the WebView's own onPause and onResume.
		assertTrue(webView(activity).wasOnPauseCalled());
		controller.resume();
		assertTrue(webView(activity).wasOnResumeCalled());
	}

	@Test
	public void upAndBackCloseTheScreenWithoutAnUnloadedInterstitial() {
		ShadowLog.clear();
		YouTubeActivity up = start().get();
		shadowOf(up).clickMenuItem(android.R.id.home);
		assertTrue(up.isFinishing());
		YouTubeActivity back = start().get();
		back.onBackPressed();
		assertTrue(back.isFinishing());
		// One screen hit per start, two in all: closing logs nothing more.
		assertEquals(2, ShadowLog.getLogsForTag("Tracker").size());
	}

	@Test
	public void fullscreenVideoSwapsContentAndBackRestoresIt() {
		YouTubeActivity activity = start().get();
		List<String> hidden = new ArrayList<String>();
		WebChromeClient client = webView(activity).getWebChromeClient();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View video = new View(activity);

		// The first custom view is wrapped in a FrameLayout that takes content's first slot, with
		// the action bar hidden and the window fullscreen.
		client.onShowCustomView(video, () -> hidden.add("first"));
		assertTrue(content.getChildAt(0) instanceof FrameLayout);
		assertSame(video, ((FrameLayout) content.getChildAt(0)).getChildAt(0));
		assertFalse(activity.getActionBar().isShowing());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		client.onShowCustomView(new View(activity), () -> hidden.add("second"));
		// A second show while one is up calls the new view's callback at once and leaves the first
		// in place.
		assertEquals(List.of("second"), hidden);

		// Back while fullscreen hides the first view, calling its callback, and restores the
		// layout, bar and flags instead of finishing.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("second", "first"), hidden);
		assertEquals(R.id.youTubeRelativeLayout, content.getChildAt(0).getId());
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
		assertTrue(activity.getActionBar().isShowing());
		assertEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aboutDialogFromVideoSearchMenu() {
		YouTubeActivity activity = start().get();
		shadowOf(activity).clickMenuItem(R.id.menu_action_about);
		assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void oneCachedTrackerPerType() {
		App app = (App) RuntimeEnvironment.getApplication();
		assertSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.GLOBAL_TRACKER));
		assertNotSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));
		assertNotSame(app.getTracker(TrackerType.APP_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));
	}
}
