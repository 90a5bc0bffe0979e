// Stand-in for the Google Play services client, not the real library: it stands for the player's
// account, is connected or not, and holds the best score sent to each leaderboard.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public final class GoogleApiClient {
	private boolean connected;

	/** The best score sent to each leaderboard, by leaderboard id. */
	public final Map<String, Long> scores = new HashMap<String, Long>();

	/** Whether the client is connected. */
	public synchronized boolean d() {
		return connected;
	}

	/**
	 * Instant; the real connect is asynchronous.
	 */
	public synchronized void connect() {
		connected = true;
	}

	public synchronized void disconnect() {
		connected = false;
	}
}
