package pl.talvolor.bubblebreaker;

import android.content.Intent;

/**
 * Offers the game's store page to share through a chooser of the apps that can send text.
 */
final class UiTask implements Runnable {
	final GameServicesBridge bridge;

	UiTask(GameServicesBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.bubblegame");
		// The chooser starts from the bridge's activity, so the user picks any app that accepts a
		// text/plain send.
		bridge.activity.startActivity(Intent.createChooser(intent, "Share"));
	}
}
