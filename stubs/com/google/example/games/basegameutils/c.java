// Stand-in for BaseGameUtils' sign-in listener (GameHelper.GameHelperListener, shrunk name c), not
// the real library.
package com.google.example.games.basegameutils;

public interface c {
	/** Sign-in succeeded. */
	void o_();

	/** Sign-in failed. */
	void p_();
}
