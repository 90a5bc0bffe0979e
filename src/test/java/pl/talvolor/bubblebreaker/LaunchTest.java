/*
 * Checks what the launcher activity has set up once creation ends, before any game frame runs: the
 * main layout's views in order, both banners hidden, the interstitial's listener, and the first
 * analytics hit.
 */
package pl.talvolor.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchHoldsGameViewAndHiddenBannersAndTracksStart() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		RelativeLayout layout = launcher.findViewById(R.id.mainLayout);
		// Child order is drawing order in a RelativeLayout, so the game view is at the bottom and
		// the two banners are drawn over it.
		assertEquals(3, layout.getChildCount());
		assertSame(launcher.gameView, layout.getChildAt(0));
		assertSame(launcher.bannerAd, layout.getChildAt(1));
		assertSame(launcher.secondBannerAd, layout.getChildAt(2));
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		assertEquals(View.GONE, launcher.secondBannerAd.getVisibility());
		assertTrue(launcher.interstitialAd.getAdListener() instanceof AdReloadListener);

		// Setup alone has sent this APPLICATION/START hit.
		Map<String, String> hit = launcher.getTracker(TrackerType.APP_TRACKER).getHits().get(0);
		assertEquals("APPLICATION", hit.get("&ec"));
		assertEquals("START", hit.get("&ea"));
	}
}
