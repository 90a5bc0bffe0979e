// Stand-in for the Google Mobile Ads banner size, not the real library: only the size the game asks
// for.
package com.google.android.gms.ads;

public final class AdSize {
	/** As wide as the screen, as high as its size class calls for. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
