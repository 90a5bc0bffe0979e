// Stand-in for Google Analytics' event builder (HitBuilders.EventBuilder, shrunk name m), not the
// real library.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class m {
	private final Map<String, String> hit = new HashMap<String, String>();

	public m() {
		hit.put("&t", "event");
	}

	/** Sets the category. */
	public m a(String category) {
		return a("&ec", category);
	}

	/** Sets the action. */
	public m b(String action) {
		return a("&ea", action);
	}

	/** Sets a field. */
	public m a(String key, String value) {
		hit.put(key, value);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
