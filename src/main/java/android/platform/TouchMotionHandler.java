/*
 * Turns pointer hover and scroll events into queued events on a shared InputQueue. Each event is
 * taken from the queue's pool, filled in and appended to pendingEvents while the queue's lock is
 * held. Hover moves become type 4 events only when the integer position changes, and scrolls
 * become type 3 events that carry only a direction. Every pointer-class event also requests a
 * render.
 */
package android.platform;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

public class TouchMotionHandler {

	/**
	 * Last queued hover position, starting at (0,0), so a first hover exactly at (0,0) is not
	 * queued.
	 */
	private int lastX = 0;
	private int lastY = 0;


	private void addMotionEvent (InputQueue inputQueue, int type, int x, int y, int scrollX, int scrollY, long timeStamp) {
		InputQueue.QueuedEvent event = inputQueue.eventPool.obtain();
		event.timestamp = timeStamp;
		event.x = x;
		event.y = y;
		event.type = type;
		event.scrollX = scrollX;
		event.scrollY = scrollY;
		inputQueue.pendingEvents.add(event);
	}

	public boolean onMotionEvent(final MotionEvent event, final InputQueue inputQueue) {
		// Non-pointer sources return false without queuing or requesting a render; pointer events
		// with any other action still return true.
		if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) == 0) return false;
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		long time = System.nanoTime();
		if (action == MotionEvent.ACTION_HOVER_MOVE) {
			// The lock keeps the pool and the pending list from being changed at the same time by
			// other code that locks the same queue.
			synchronized (inputQueue) {
				int x = (int)event.getX();
				int y = (int)event.getY();
				if (x != lastX || y != lastY) {
					// event type 4: pointer moved
					addMotionEvent(inputQueue, 4, x, y, 0, 0, time);
					lastX = x;
					lastY = y;
				}
			}
		}
		else if (action == MotionEvent.ACTION_SCROLL) {
			synchronized (inputQueue) {
				// Only the sign is kept, and it is negated: an axis value of 2.5 gives -1, -0.3
				// gives 1, and 0 gives 0.
				int scrollX = (int)-Math.signum(event.getAxisValue(MotionEvent.AXIS_HSCROLL));
				int scrollY = (int)-Math.signum(event.getAxisValue(MotionEvent.AXIS_VSCROLL));
				// event type 3: scrolled
				addMotionEvent(inputQueue, 3, 0, 0, scrollX, scrollY, time);
			}
		}
		Gdx.app.getGraphics().requestRendering();
		return true;
	}
}
