/*
 * Preloads the interstitial on the UI thread when onResume is reported, and skips the request if
 * an ad is already loaded.
 */
package pl.talvolor.bubblebreaker;

import com.google.android.gms.ads.AdRequest;

final class LoadInterstitialRunnable implements Runnable {
	final AdController controller;
	
	LoadInterstitialRunnable(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		if (!controller.interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            controller.interstitial.loadAd(adRequest);
        }
	}
}
