package com.google.android.gms.ads.doubleclick;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial. There is no ad server here, so it never becomes
 * loaded and show() has nothing to show.
 */
public class PublisherInterstitialAd {
	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	/**
	 * Always false, unlike a loaded real interstitial.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
