/*
 * Shows video search results for the "QueryString" intent extra in a WebView. It picks YouTube,
 * Vimeo or a third search site from the saved video source, and shows a banner ad and an
 * interstitial around the page. Leaving through back or the up button may first show the
 * interstitial. Pause, resume and destroy are passed to both the AdView and the WebView. A back
 * press while customView is set asks the chrome client to hide its custom view instead of leaving.
 */
package dalvatra.android.billboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Method;

public class YouTubeActivity extends Activity {

	/**
	 * Package-visible so YouTubeAdListener can hide it when loading fails.
	 */
	AdView adView;
	private PublisherInterstitialAd interstitialAd;
	private WebView webView = null;
	private String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	View customView;
	RelativeLayout videoContainer;
	FrameLayout videoFrame;
	WebChromeClient.CustomViewCallback customViewCallback;
	private FullscreenChromeClient chromeClient = null;

	/**
	 * Calls WebView's onPause or onResume by reflection on webView. Any failure, including a
	 * missing method or a null webView, is printed and ignored, so pausing the page is
	 * best-effort.
	 */
	private void setPaused(boolean isPaused) {
		final String PAUSE = "onPause";
		final String RESUME = "onResume";

		Method method = null;
		String command = isPaused ? PAUSE : RESUME;

		try {
			Class webClass = Class.forName("android.webkit.WebView");
			method = webClass.getMethod(command, (Class[]) null);

			method.invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initAds() {
		adView = (AdView) this.findViewById(R.id.adView);
		adView.setAdListener(new YouTubeAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder()
				.build();
		interstitialAd.loadAd(publisherAdRequest);
	}

	/**
	 * Switches the window's full-screen flag and the action bar together. getActionBar() may
	 * return null, and that or any other exception is printed and ignored.
	 */
	final void setFullScreen(final boolean enable) {
		try {
			final Window window = getWindow();

			if (enable) {
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getActionBar().hide();
			} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getActionBar().show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the shared APP_TRACKER from App, so screen views land in the same tracker as the
	 * interstitial events.
	 */
	private void trackScreen() {
		Tracker tracker = ((App) getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("BillBoardMusicChart/YouTubeActivity");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	private void setupActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void showInterstitial() {
		// Math.random() is in [0, 1), so rand is an int from 1 to 100. Values 51 to 100 pass, so a
		// loaded interstitial shows on about half of the exits.
		int rand = (int) (Math.random() * 100 + 1);
		
		if (interstitialAd.isLoaded() && rand>50) {
			interstitialAd.show();
			// The analytics event is sent only when the ad is actually shown.
			Tracker tracker = ((App) getApplication())
					.getTracker(TrackerType.APP_TRACKER);
			tracker.send(new HitBuilders.EventBuilder().setCategory("Admob")
					.setAction("Show").setLabel("Interstitial").build());
		}
	}

	@Override
	public void onBackPressed() {
		if (customView != null) {
			chromeClient.onHideCustomView();
		} else {
			// The interstitial is requested before super.onBackPressed() finishes the activity.
			showInterstitial();
			super.onBackPressed();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_you_tube);

		initAds();
		trackScreen();
		setupActionBar();

		webView = (WebView) findViewById(R.id.youTubeWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		chromeClient = new FullscreenChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		// The extra is URL-encoded, keeping the "+" between singer and song. A missing extra
		// appends the text "null".
		String title = Uri.encode(getIntent().getStringExtra("QueryString"), "+");

		// Source 3 and source 2 pick the two other sites; 0 (the default), 1 and any other value
		// use YouTube mobile search.
		if (AppDialogs.getVideoSource(this) == 3) {
			webView.loadUrl("http://www.soku.com/m/y/video?q=" + title);
		} else if (AppDialogs.getVideoSource(this) == 2) {
			webView.loadUrl("http://vimeo.com/m/search?q=" + title);
		} else {
			webView.loadUrl("http://m.youtube.com/results?q=" + title);
		}

		// A plain WebViewClient makes links followed from the results load inside this WebView
		// instead of going to an external browser.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_you_tube, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean isHandled = true;

		switch (item.getItemId()) {
		case R.id.menu_action_about:
			AppDialogs.showAboutDialog(this);
			break;
		// The up button behaves like back: it may show the interstitial, then finishes.
		case android.R.id.home:
			showInterstitial();
			finish();
			break;
		default:
			isHandled = super.onOptionsItemSelected(item);
			break;
		}

		return isHandled;
	}

	@Override
	public void onPause() {
		// Ads and the page are paused before super.onPause(), and onResume undoes this after
		// super.onResume().
		if (adView != null) {
			adView.pause();
		}
		setPaused(true);
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		setPaused(false);
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Releases the WebView before the activity goes away.
		webView.destroy();
		super.onDestroy();
	}
}
