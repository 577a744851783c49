/*
 * Stand-in for the Android platform's EGL (native in the device's GL driver), so that libGDX's
 * AndroidApplication can create its view under Robolectric, which has no GPU: one display, one
 * RGBA8888 configuration with a 16-bit depth buffer, and calls that succeed without drawing.
 * It comes before android-all on the class path.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplayImpl(1);
	private final EGLContext context = new EGLContextImpl(1);
	private final EGLSurface surface = new EGLSurfaceImpl(1);

	public boolean eglChooseConfig (EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		// Ignores attribs and always reports exactly one config, where the platform returns the
		// configs that match them.
		if (configs != null && size > 0) configs[0] = new EGLConfigImpl(1);
		if (count != null) count[0] = 1;
		return true;
	}

	public boolean eglGetConfigAttrib (EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		switch (attribute) {
		case EGL_RED_SIZE: case EGL_GREEN_SIZE: case EGL_BLUE_SIZE: case EGL_ALPHA_SIZE:
			value[0] = 8;
			break;
		case EGL_DEPTH_SIZE:
			value[0] = 16;
			break;
		default:
			// Every other attribute gets a fixed 0 rather than a value read from a real config.
			value[0] = 0;
		}
		return true;
	}

	public boolean eglGetConfigs (EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
		return eglChooseConfig(display, null, configs, size, count);
	}

	public boolean eglInitialize (EGLDisplay display, int[] version) {
		if (version != null) {
			version[0] = 1;
			version[1] = 4;
		}
		return true;
	}

	public EGLDisplay eglGetDisplay (Object nativeDisplay) {
		return display;
	}

	public EGLDisplay eglGetCurrentDisplay () {
		return display;
	}

	public EGLContext eglCreateContext (EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
		return context;
	}

	public EGLContext eglGetCurrentContext () {
		return context;
	}

	public EGLSurface eglCreatePbufferSurface (EGLDisplay display, EGLConfig config, int[] attribs) {
		return surface;
	}

	public EGLSurface eglCreatePixmapSurface (EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
		return surface;
	}

	public EGLSurface eglCreateWindowSurface (EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
		return surface;
	}

	public EGLSurface eglGetCurrentSurface (int readdraw) {
		return surface;
	}

	public boolean eglCopyBuffers (EGLDisplay display, EGLSurface surface, Object pixmap) {
		return true;
	}

	public boolean eglDestroyContext (EGLDisplay display, EGLContext context) {
		return true;
	}

	public boolean eglDestroySurface (EGLDisplay display, EGLSurface surface) {
		return true;
	}

	public int eglGetError () {
		return EGL_SUCCESS;
	}

	public boolean eglMakeCurrent (EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		return true;
	}

	public boolean eglQueryContext (EGLDisplay display, EGLContext context, int attribute, int[] value) {
		value[0] = 0;
		return true;
	}

	public String eglQueryString (EGLDisplay display, int name) {
		// Gives the empty string for every name, where the platform returns the vendor, version or
		// extension string.
		return "";
	}

	public boolean eglQuerySurface (EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
		// Width and height answer 0 too, where the platform gives the surface's size.
		value[0] = 0;
		return true;
	}

	public boolean eglReleaseThread () {
		return true;
	}

	public boolean eglSwapBuffers (EGLDisplay display, EGLSurface surface) {
		return true;
	}

	public boolean eglTerminate (EGLDisplay display) {
		return true;
	}

	public boolean eglWaitGL () {
		return true;
	}

	public boolean eglWaitNative (int engine, Object bindTarget) {
		return true;
	}
}
