/*
 * Shows the interstitial if it is loaded; otherwise it starts a load so that a later timeout can
 * show it. Once a shown ad is closed, AdReloadListener requests the next one.
 */
package pl.talvolor.bubblebreaker;

import com.google.android.gms.ads.AdRequest;

final class ShowInterstitialRunnable implements Runnable {
	final AdController controller;
	
	ShowInterstitialRunnable(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		if (controller.interstitial.isLoaded()) {
			controller.interstitial.show();
		} else {
			// not preloaded
			AdRequest adRequest = new AdRequest.Builder().build();
			controller.interstitial.loadAd(adRequest);
		}
	}
}
