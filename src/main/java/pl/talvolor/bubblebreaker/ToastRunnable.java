/*
 * Shows a long toast using the bridge's activity as context; GameServicesBridge.showMessage posts
 * it to the UI thread.
 */
package pl.talvolor.bubblebreaker;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final GameServicesBridge bridge;
	final CharSequence message;

	ToastRunnable(GameServicesBridge bridge, CharSequence text) {
		this.bridge = bridge;
		message = text;
	}

	@Override
	public final void run() {
		Toast.makeText(bridge.activity, message, Toast.LENGTH_LONG).show();
	}
}
