// Stand-in for the Google Mobile Ads listener, not the real library: the two events the game
// listens for.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
