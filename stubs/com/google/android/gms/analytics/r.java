// Stand-in for Google Analytics' tracker (Tracker, shrunk name r), not the real library: nothing is
// sent anywhere. It keeps the hits it is sent, each with the fields set on it before.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class r {
	/** The XML resource the tracker was set up from. */
	public final int config;

	/** A flag the app sets on each new tracker. */
	public boolean a;

	private final Map<String, String> fields = new HashMap<String, String>();
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	r(int config) {
		this.config = config;
	}

	/** Sets a field for this and every later hit. */
	public synchronized void a(String key, String value) {
		fields.put(key, value);
	}

	/** Sends a hit. */
	public synchronized void a(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(fields);
		sent.putAll(hit);
		hits.add(sent);
	}

	/** The hits sent so far. */
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}
