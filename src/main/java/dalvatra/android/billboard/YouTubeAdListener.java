/*
 * Hides YouTubeActivity's banner when an ad fails to load, through the activity's package-visible
 * adView field.
 */
package dalvatra.android.billboard;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class YouTubeAdListener extends AdListener {

	final YouTubeActivity activity;

	YouTubeAdListener(YouTubeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		activity.adView.setVisibility(View.GONE);
	}
}
