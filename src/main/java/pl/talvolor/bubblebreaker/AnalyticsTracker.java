/*
 * Sends screen names and scene/event hits to the APP_TRACKER instance that is fetched once from
 * the launcher at construction.
 */
package pl.talvolor.bubblebreaker;

import com.google.android.gms.analytics.r;

import pl.talvolor.bubblebreaker.events.AnalyticsListener;
import pl.talvolor.bubblebreaker.events.GameEvent;
import pl.talvolor.bubblebreaker.events.GameScene;

public final class AnalyticsTracker implements AnalyticsListener {
	
    private r tracker = null;

    AnalyticsTracker(AndroidLauncher launcher) {
        tracker = launcher.getTracker(TrackerType.APP_TRACKER);
    }
    
	@Override
	public void trackScreen(String name) {
		tracker.a("&cd", name);
		tracker.a(new com.google.android.gms.analytics.l().a());
	}

	@Override
	public void trackEventWithLabel(GameScene scene, GameEvent event, String label) {
		// Events use the scene enum name as the builder's first value and the event name as its
		// second. The label is added under "&el" on this builder only.
		com.google.android.gms.analytics.m builder = new com.google.android.gms.analytics.m().
            a(scene.name()).
            b(event.name());
		builder.a("&el", label);
		tracker.a(builder.a());
	}

	@Override
	public void trackEvent(GameScene scene, GameEvent event) {
		tracker.a(new com.google.android.gms.analytics.m().
				a(scene.name()).
				b(event.name()).
				a());
	}
}
