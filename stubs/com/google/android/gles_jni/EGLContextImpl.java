// Stand-in for the device's EGL context (Android's com.google.android.gles_jni.EGLContextImpl), not
// the real one: there is no GPU here, so it holds no GL. It must come before android-all on the
// classpath.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	/** The native handle, kept only so EGL10's constants can be made as on a device. */
	public EGLContextImpl(long handle) {
	}

	/**
	 * Gives null; Android's context gives its GL.
	 */
	@Override
	public GL getGL() {
		return null;
	}
}
