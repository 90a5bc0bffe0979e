// Stand-in for Play Games services' entry class (Games, shrunk name c_2), not the real library:
// only its leaderboards. Scores stay with the stand-in client; nothing leaves the device.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class c_2 {
	/** The leaderboards. */
	public static final Leaderboards j = new Leaderboards();

	private c_2() {
	}

	public static final class Leaderboards {
		/** Submits a score; a leaderboard keeps the best. A client that is not connected sends nothing. */
		public void a(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.d()) return;
			synchronized (client) {
				Long best = client.scores.get(leaderboardId);
				if (best == null || score > best) client.scores.put(leaderboardId, score);
			}
		}

		/** The intent that shows all leaderboards. */
		public Intent a(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
