// Stand-in for Google Analytics' entry class (GoogleAnalytics, shrunk name h), not the real
// library: nothing is sent anywhere. One instance per app; it counts the activity starts and stops
// it is told about, and its trackers keep their hits in memory.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class h {
	private static h instance;

	private final Context app;
	private final Logger logger = new Logger();

	/** Dry run: when set, the app does not report its activity. */
	public boolean d;

	/** Activity starts and stops reported through a(Activity) and b(). */
	public int activityStarts, activityStops;

	private h(Context app) {
		this.app = app;
	}

	/** The instance for the context's app. */
	public static synchronized h a(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.app != app) instance = new h(app);
		return instance;
	}

	/** The logger. */
	public Logger c() {
		return logger;
	}

	/** A new tracker set up from the given XML resource. */
	public r a(int configRes) {
		return new r(configRes);
	}

	/** Reports an activity start. */
	public synchronized void a(Activity activity) {
		activityStarts++;
	}

	/** Reports an activity stop. */
	public synchronized void b() {
		activityStops++;
	}

	public static final class Logger {
		/** The log level. */
		public int level;

		/** Sets the log level. */
		public void a(int level) {
			this.level = level;
		}
	}
}
