/*
 * Applies banner visibility on the handler's thread: code 0 hides both banners, code 1 shows only
 * topBanner, and code 2 shows only bottomBanner.
 */
package pl.talvolor.bubblebreaker;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AdVisibilityHandler extends Handler {
	final AdController controller;
	
	AdVisibilityHandler(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Any other code is ignored and leaves visibility unchanged.
		switch (msg.what) {
		case 0:
			controller.bottomBanner.setVisibility(View.GONE);
			controller.topBanner.setVisibility(View.GONE);
			break;
		case 1:
			controller.bottomBanner.setVisibility(View.GONE);
			controller.topBanner.setVisibility(View.VISIBLE);
			break;
		case 2:
			controller.topBanner.setVisibility(View.GONE);
			controller.bottomBanner.setVisibility(View.VISIBLE);
			break;
		}
	}
}
