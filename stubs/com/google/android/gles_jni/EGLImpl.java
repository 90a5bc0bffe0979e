// Stand-in for the device's EGL (Android's com.google.android.gles_jni.EGLImpl), not the real one:
// there is no GPU here. It reports one config and answers the rest trivially, so that libGDX's
// check for OpenGL ES 2.0 passes; nothing is ever drawn. It must come before android-all on the
// classpath.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Hands out one fixed display and config and new context and surface handles, and keeps the last
 * eglMakeCurrent for the current-state getters.
 */
public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplayImpl(1);
	private final EGLConfig config = new EGLConfig() {};

	private EGLDisplay currentDisplay = EGL_NO_DISPLAY;
	private EGLSurface currentSurface = EGL_NO_SURFACE;
	private EGLContext currentContext = EGL_NO_CONTEXT;

	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return display;
	}

	public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		if (majorMinor != null) {
			majorMinor[0] = 1;
			majorMinor[1] = 4;
		}
		return true;
	}

	/**
	 * Attributes are ignored: the one config comes back whatever is asked, whereas real EGL
	 * returns only matching configs.
	 */
	public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		return eglGetConfigs(display, configs, size, count);
	}

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
		if (configs != null && size > 0) configs[0] = config;
		if (count != null) count[0] = 1;
		return true;
	}

	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		return false;
	}

	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
		return new EGLContextImpl(1);
	}

	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
		return new EGLSurfaceImpl(1);
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
		return new EGLSurfaceImpl(1);
	}

	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
		return new EGLSurfaceImpl(1);
	}

	/**
	 * State is shared by all threads here, while EGL keeps it per thread; eglGetCurrentSurface
	 * also ignores readDraw.
	 */
	public synchronized boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		currentDisplay = display;
		currentSurface = draw;
		currentContext = context;
		return true;
	}

	public synchronized EGLContext eglGetCurrentContext() {
		return currentContext;
	}

	public synchronized EGLDisplay eglGetCurrentDisplay() {
		return currentDisplay;
	}

	public synchronized EGLSurface eglGetCurrentSurface(int readDraw) {
		return currentSurface;
	}

	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return true;
	}

	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
		return false;
	}

	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		return false;
	}

	public String eglQueryString(EGLDisplay display, int name) {
		return "";
	}

	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
		return true;
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
		return true;
	}

	public boolean eglTerminate(EGLDisplay display) {
		return true;
	}

	public boolean eglReleaseThread() {
		return true;
	}

	public boolean eglWaitGL() {
		return true;
	}

	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}

	public int eglGetError() {
		return EGL_SUCCESS;
	}
}
