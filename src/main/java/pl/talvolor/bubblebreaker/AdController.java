/*
 * Turns score and game-state callbacks into ad actions. Banner visibility changes are posted as
 * messages to an AdVisibilityHandler, while interstitial loading and showing run as runnables on
 * the activity's UI thread.
 */
package pl.talvolor.bubblebreaker;

import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import pl.talvolor.bubblebreaker.events.ScoreListener;
import pl.talvolor.bubblebreaker.events.ViewMode;

public final class AdController implements ScoreListener {

    /**
     * These codes match cases 0, 1 and 2 in AdVisibilityHandler.handleMessage, so changing one
     * side requires changing the other.
     */
    private final int MSG_HIDE_ALL = 0;
    private final int MSG_SHOW_FIRST = 1;
    private final int MSG_SHOW_SECOND = 2;

    private AndroidApplication activity = null;
    AdView topBanner = null;
    AdView bottomBanner = null;
    InterstitialAd interstitial;

    /**
     * A Handler built with no looper binds to the creating thread's looper. Because AdController
     * is constructed in the activity's onCreate, messages are handled on the UI thread.
     */
    protected Handler handler = new AdVisibilityHandler(this);

    public AdController(AndroidApplication act, AdView bnr1, AdView bnr2, InterstitialAd ins) {
        activity = act;
        topBanner = bnr1;
        bottomBanner = bnr2;
        interstitial = ins;
    }

    @Override
    public void onScore(int playerId) {
    	// A playerId equal to ViewMode.FIRST shows the top banner; any other id shows the bottom
    	// one.
    	handler.sendEmptyMessage(ViewMode.FIRST == playerId ? MSG_SHOW_FIRST : MSG_SHOW_SECOND);
    }

    @Override
    public void onStart() {
    	handler.sendEmptyMessage(MSG_HIDE_ALL);
    }

    @Override
    public void onResume() {
        try {
            activity.runOnUiThread(new LoadInterstitialRunnable(this));
        } catch (Exception e) {}
    }

    @Override
    public void onTimeout() {
    	try {
    		activity.runOnUiThread(new ShowInterstitialRunnable(this));
    	} catch (Exception e) {}
    }
}
