/*
 * After normal dispatch, shows any "toast" string from the message data through gameServices.
 * Messages without that key show nothing, because getData supplies an empty bundle.
 */
package pl.talvolor.bubblebreaker;

import android.os.Handler;
import android.os.Message;

final class ToastMessageHandler extends Handler {
	final AndroidLauncher activity;
	
	ToastMessageHandler(AndroidLauncher activity) {
		this.activity = activity;
	}
	
	@Override
	public final void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		String toastMessage = (String) msg.getData().get("toast");
		if (null != toastMessage) {
			activity.gameServices.showMessage(toastMessage);
		}
	}
}
