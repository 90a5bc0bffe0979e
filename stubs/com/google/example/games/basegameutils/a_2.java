// Stand-in for BaseGameUtils' GameHelper (shrunk name a_2), not the real library: sign-in is not
// rebuilt. Its client connects at once, and the listener hears the result straight away; the
// account connects unless failSignIn is set.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class a_2 {
	private static final String TAG = "GameHelper";

	/** When set, the account fails to connect. */
	public boolean failSignIn;

	/** Connect on start. */
	public boolean k = true;
	/** Sign-in cancelled. */
	public boolean c;
	/** User-initiated sign-in. */
	public boolean l;
	/** Connecting. */
	public boolean a;
	/** The pending connection result, null when none. */
	public Object m;
	/** Why sign-in failed, null when it did not or gave no reason. */
	public String n;
	/** The activity. */
	public Activity e_3;
	/** The client. */
	public final GoogleApiClient i = new GoogleApiClient();

	private c listener;

	public a_2(Activity activity, int clientsToUse) {
		e_3 = activity;
	}

	/** Debug log. */
	public void a(String message) {
		Log.d(TAG, message);
	}

	/** Warning log. */
	public static void b(String message) {
		Log.w(TAG, "!!! GameHelper WARNING: " + message);
	}

	/** Sets up the helper with the listener of sign-in results. */
	public void a(c listener) {
		this.listener = listener;
	}

	/** Activity start: connects when connect on start is set. */
	public void a(Activity activity) {
		e_3 = activity;
		if (k && !i.d()) {
			a = true;
			d();
		}
	}

	/** Activity stop: disconnects. */
	public void c() {
		i.disconnect();
		a = false;
	}

	/** Activity result: the stand-in starts no sign-in activity, so there is nothing to finish. */
	public void a(int request, int response) {
		a("onActivityResult: req=" + request + ", resp=" + response);
	}

	/** Whether the player is signed in. */
	public boolean b() {
		return i.d();
	}

	/** The client. */
	public GoogleApiClient a() {
		return i;
	}

	/** Connects, then tells the listener the result. */
	public void d() {
		// The listener hears the result before this returns, unlike the real helper, which
		// connects asynchronously.
		if (!failSignIn) i.connect();
		a = false;
		a(i.d());
	}

	/** Resolves the pending connection result: connects again. */
	public void e() {
		m = null;
		d();
	}

	/** Tells the listener the result; a failure keeps its reason in n. */
	public void a(boolean success) {
		if (success) {
			n = null;
			if (listener != null) listener.o_();
		} else {
			n = "sign-in failed";
			if (listener != null) listener.p_();
		}
	}
}
