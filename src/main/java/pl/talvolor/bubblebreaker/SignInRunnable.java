/*
 * Starts a user sign-in on the UI thread by driving the helper's fields directly. The callback is
 * stored as the bridge's pending one before anything else, so setEnabled can resolve it whichever
 * branch runs, including the early return.
 */
package pl.talvolor.bubblebreaker;

import android.content.Context;
import android.content.SharedPreferences;

import pl.talvolor.bubblebreaker.events.Lifecycle;

final class SignInRunnable implements Runnable {
	final GameServicesBridge bridge;
	final Lifecycle callback;

	SignInRunnable(GameServicesBridge bridge, Lifecycle callback) {
		this. bridge = bridge;
		this.callback = callback;
	}

	@Override
	public final void run() {
		bridge.pendingCallback = callback;
		com.google.example.games.basegameutils.a_2 helper = bridge.gameHelper;
		helper.a("beginUserInitiatedSignIn: resetting attempt count.");
       
		// The saved cancellation count is reset to 0 with a synchronous commit before the flags
		// change.
		SharedPreferences sp = helper.e_3.getSharedPreferences(
       		 "GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE);
       		 SharedPreferences.Editor spe = sp.edit();
       		 spe.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
       		 spe.commit();
    
       		 helper.c = false;
       		 helper.k = true;
       		 // There are three outcomes. When i.d() is true, the helper is told a(true) straight
       		 // away. When its a flag is already set, it only logs and returns. Otherwise it sets a
       		 // and continues with e() if m is non-null, or d() for a fresh flow.
       		 if (helper.i.d()) {
       			 com.google.example.games.basegameutils.a_2.b("beginUserInitiatedSignIn() called when already connected. Calling listener directly to notify of success.");
       			 	helper.a(true);	            
       		 } else if (helper.a) {
       			 com.google.example.games.basegameutils.a_2.b("beginUserInitiatedSignIn() called when already connecting. Be patient! You can only call this method after you get an onSignInSucceeded() or onSignInFailed() callback. Suggestion: disable the sign-in button on startup and also when it's clicked, and re-enable when you get the callback.");            
       		 	return;            
       		 } else {
           
       			helper.a("Starting USER-INITIATED sign-in flow.");
	            helper.l = true;
	            if (helper.m != null) {
	                helper.a("beginUserInitiatedSignIn: continuing pending sign-in flow.");
	                helper.a = true;
	                helper.e();            
	            } else {
	                helper.a("beginUserInitiatedSignIn: starting new sign-in flow.");
	                helper.a = true;
	                helper.d();            
	            }        
	         }
	}
}
