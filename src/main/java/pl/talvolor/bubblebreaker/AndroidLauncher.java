/*
 * Hosts the game in an Android activity and wires platform services into it. onCreate builds two
 * banners, an interstitial and a sign-in helper, then creates GameServicesBridge, AdController and
 * AnalyticsTracker and passes them to BubbleBreaker. It lays the banners over the libGDX view.
 * Activity lifecycle calls and activity results are forwarded to the helper and the analytics
 * instance. The callbacks p_ and o_ update the saved sign-in settings and resolve the bridge's
 * pending sign-in callback.
 */
package pl.talvolor.bubblebreaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.r;
import com.google.example.games.basegameutils.c;

import java.util.HashMap;

import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.events.AnalyticsListener;
import pl.talvolor.bubblebreaker.events.GameEvent;
import pl.talvolor.bubblebreaker.events.GameListener;
import pl.talvolor.bubblebreaker.events.GameScene;
import pl.talvolor.bubblebreaker.events.ScoreListener;

public class AndroidLauncher extends AndroidApplication implements c {

    protected com.google.example.games.basegameutils.a_2 gameHelper;

    protected GameListener gameServices;
    protected ScoreListener adService;
    protected AnalyticsListener analytics;

    private HashMap<TrackerType, r> trackers = new HashMap<TrackerType, r>();

    protected AdView bannerAd;
    protected AdView secondBannerAd;
    protected InterstitialAd interstitialAd;

    protected View gameView;

    /**
     * Synchronized lazy cache: each TrackerType gets one instance, built on first request from its
     * XML resource and reused afterwards. Any type other than APP_TRACKER and GLOBAL_TRACKER falls
     * through to the ecommerce configuration.
     */
    final synchronized r getTracker(final TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            com.google.android.gms.analytics.h analytics = com.google.android.gms.analytics.h.a((Context) this);
            analytics.c().a(0);

            r tracker;
            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.a(R.xml.app_tracker);
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                tracker = analytics.a(R.xml.global_tracker);
            } else {
                tracker = analytics.a(R.xml.ecommerce_tracker);
            }

            tracker.a = true;
            trackers.put(trackerId, tracker);

        }
        return trackers.get(trackerId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
        bannerAd.loadAd(new AdRequest.Builder().build());
        // The banners begin loading now but stay GONE until AdController shows one after a score.
        bannerAd.setVisibility(View.GONE);

        secondBannerAd = new AdView(this);
        secondBannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        secondBannerAd.setAdSize(AdSize.SMART_BANNER);
        secondBannerAd.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
        secondBannerAd.loadAd(new AdRequest.Builder().build());
        secondBannerAd.setVisibility(View.GONE);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        // AdReloadListener requests a new interstitial each time this one is closed.
        interstitialAd.setAdListener(new AdReloadListener(this));

        // The helper is created only when none exists yet, so an instance that is already set is
        // kept.
        if (gameHelper == null) {
            gameHelper = new com.google.example.games.basegameutils.a_2(this, 1);
            gameHelper.a("Forcing mConnectOnStart=false");
            gameHelper.k = false;
        }

        // The services are built before the game because BubbleBreaker's constructor wraps them
        // into static fields.
        gameServices = new GameServicesBridge(this, gameHelper);

        adService = new AdController(this, bannerAd, secondBannerAd,
                        interstitialAd);

        analytics = new AnalyticsTracker(this);

        // This is paired with the STOP event sent from onStop.
        analytics.trackEvent(GameScene.APPLICATION, GameEvent.START);

        new ToastMessageHandler(this);

        BubbleBreaker game = new BubbleBreaker(gameServices, adService,
                        analytics);

        // Setting the fullscreen flag and clearing force-not-fullscreen keeps the status bar
        // hidden, along with the title bar removed at the start of onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.main);

        RelativeLayout mRlMain = (RelativeLayout) findViewById(R.id.mainLayout);

        gameView = initializeForView(game, config);
        // Keeps the display awake while the game view is shown.
        gameView.setKeepScreenOn(true);
        mRlMain.addView(gameView);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        LayoutParams s = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        s.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        s.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The banners are added after the game view, so they draw on top of it. Both are anchored
        // bottom-right, and AdVisibilityHandler shows at most one at a time.
        mRlMain.addView(bannerAd, lp);
        mRlMain.addView(secondBannerAd, s);
        setContentView(mRlMain);

        // Registered last: p_ and o_ use gameServices, which is assigned above.
        gameHelper.a((c) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.google.android.gms.analytics.h googleAnalytics = com.google.android.gms.analytics.h.a((Context) this);
        // onStart and onStop form a pair on the shared instance. Each checks its d flag, calling
        // a(this) here and b() in onStop.
        if (!googleAnalytics.d) {
            googleAnalytics.a(this);
        }
        gameHelper.a((Activity) this);
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Results of activities started with request code 100 by GameServicesBridge and
        // SignInStarter arrive here and are passed to the helper with their request and response
        // codes.
        gameHelper.a(request, response);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested so that key and touch input reach the game view after resuming.
        gameView.requestFocus();
        gameView.requestFocusFromTouch();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // STOP is tracked before super.onStop, while the activity is still started.
        analytics.trackEvent(GameScene.APPLICATION, GameEvent.STOP);
        com.google.android.gms.analytics.h googleAnalytics = com.google.android.gms.analytics.h.a((Context) this);
        if (!googleAnalytics.d) {
            googleAnalytics.b();
        }
        super.onStop();
        gameHelper.c();
    }

    @Override
    public final void p_() {
        // When the helper's n field is set, a toast is shown and the settings are marked. In every
        // case the bridge is then disabled, which runs any pending callback's stop and clears it.
        if (gameHelper.n != null) {
            gameServices.showMessage("GPGS login failed");
            markSignInState();
        }
        gameServices.setEnabled(false);
    }

    /**
     * Writes settings only when something changes. If autologGPGS is false or questionLogGPGS is
     * true, they become true and false and are saved; if they are already true and false, nothing
     * is written.
     */
    private static void markSignInState() {
        if (!Settings.getInstance().autologGPGS
                        || Settings.getInstance().questionLogGPGS) {
            Settings.getInstance().autologGPGS = true;
            Settings.getInstance().questionLogGPGS = false;
            Settings.getInstance().save();
        }
    }

    @Override
    public final void o_() {
        markSignInState();
        gameServices.setEnabled(true);
    }
}
