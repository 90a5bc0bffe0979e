/*
 * Requests a new interstitial as soon as the current one is closed, so one is already loading
 * before the next onTimeout tries to show it.
 */
package pl.talvolor.bubblebreaker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdReloadListener extends AdListener {
	final AndroidLauncher activity;
	
	AdReloadListener(AndroidLauncher activity) {
		this.activity = activity;
	}
	
	@Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
    }
}
