/*
 * Implements GameListener on top of the sign-in helper and moves UI work onto the activity's
 * thread. Sign-in requests store a Lifecycle callback that setEnabled later resolves once. onTick
 * opens the helper-backed activity with request code 100 when b() is true. Otherwise, if the
 * helper's a flag is clear, it starts sign-in with a SignInStarter that opens the same activity on
 * success.
 */
package pl.talvolor.bubblebreaker;

import com.badlogic.gdx.backends.android.AndroidApplication;

import pl.talvolor.bubblebreaker.events.GameListener;
import pl.talvolor.bubblebreaker.events.Lifecycle;

public final class GameServicesBridge implements GameListener {
	
	AndroidApplication activity;
	com.google.example.games.basegameutils.a_2 gameHelper;
	
    /**
     * Callback notified of the next sign-in result.
     */
    Lifecycle pendingCallback;

    public GameServicesBridge(AndroidApplication activity,
                    com.google.example.games.basegameutils.a_2 gameHelper) {
        this.activity = activity;
        this.gameHelper = gameHelper;
    }

    @Override
    public void onPause() {
        activity.runOnUiThread(new UiTask(this));
    }

    @Override
    public void showMessage(CharSequence text) {
    	activity.runOnUiThread(new ToastRunnable(this, text));
    }

    @Override
    public boolean isEnabled() {
        return gameHelper.b();
    }

    @Override
    public void onAction(Lifecycle callback) {
    	try {
    		activity.runOnUiThread(new SignInRunnable(this, callback));
        } catch (Exception e) {}
    }

    @Override
    public void trackEvent(String achievement, long score) {
        com.google.android.gms.games.c_2.j.a(gameHelper.a(), achievement,
                        score);
    }

    @Override
    public void onTick() {
        if (gameHelper.b()) {
            activity.startActivityForResult(com.google.android.gms.games.c_2.j.a(gameHelper.a()),
                            100);
        } else {            
            if (! gameHelper.a) {
                onAction(new SignInStarter(this));
            }
        }
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        // The callback is one-shot. A call with nothing pending does nothing, and the callback is
        // cleared after start or stop, so a repeated result is ignored.
        if (pendingCallback == null) {
            return;
        }
        if (enabled) {
        	pendingCallback.start();
        } else {
        	pendingCallback.stop();
        }
        
        pendingCallback = null;
    }
}
