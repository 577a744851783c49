/*
 * Stand-in for the Android platform's EGL context (native in the device's GL driver), so that libGDX's
 * AndroidApplication can run under Robolectric, which has no GPU. It comes before android-all on the class path.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl (long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL () {
		// Gives null, where the platform's context returns its GL object.
		return null;
	}

	@Override
	public boolean equals (Object o) {
		return o instanceof EGLContextImpl && ((EGLContextImpl)o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode () {
		return Long.hashCode(mEGLContext);
	}
}
