/*
 * Pending callback used by GameServicesBridge.onTick: on success it opens the activity with
 * request code 100, and on failure it does nothing.
 */
package pl.talvolor.bubblebreaker;

import pl.talvolor.bubblebreaker.events.Lifecycle;

final class SignInStarter implements Lifecycle {
	final GameServicesBridge bridge;
	
	SignInStarter(GameServicesBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public final void start() {
		bridge.activity.startActivityForResult(
		com.google.android.gms.games.c_2.j.a(bridge.gameHelper.a()), 100);
	}

	@Override
	public final void stop() {
		;
	}
}
