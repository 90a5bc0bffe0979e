// Stand-in for the Google Mobile Ads interstitial, not the real library. No network: a load marks
// the ad loaded at once; a shown ad is counted and closed at once, as if the player had closed it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;
	private int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public AdListener getAdListener() {
		return listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Unlike the real ad, onAdLoaded runs inside loadAd, before it returns.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	/** Shows a loaded ad, which is closed straight away; does nothing when none is loaded. */
	public void show() {
		if (!loaded) return;
		loaded = false;
		shown++;
		if (listener != null) listener.onAdClosed();
	}

	/** How many times an ad was shown. */
	public int getShowCount() {
		return shown;
	}
}
