/*
 * Input source that also takes a view's touch, key and generic motion events, with pause, resume
 * and update hooks.
 */
package android.platform;

import android.view.View;

import app2.Input;

public interface GameSurface extends Input, View.OnTouchListener, View.OnKeyListener, View.OnGenericMotionListener {
	void setPaused(boolean paused);
	void onPause();
	void onResume();
	void update();
}
