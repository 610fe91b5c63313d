/*
 * Hides the main screen's banner AdView when an ad fails to load, so the empty banner takes no
 * layout space.
 */
package dalvatra.android.billboard;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class MainAdListener extends AdListener {

	final MainActivity activity;
	private final AdView adView;

	MainAdListener(MainActivity activity, AdView adView) {
		super();
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		adView.setVisibility(View.GONE);
	}
}
