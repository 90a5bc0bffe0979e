// Stand-in for Google Analytics' screen-view builder (HitBuilders.ScreenViewBuilder, shrunk name l),
// not the real library.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class l {
	/** Builds the hit. */
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "screenview");
		return hit;
	}
}
