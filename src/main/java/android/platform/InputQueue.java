/*
 * Two shared fields: eventPool lends and takes back QueuedEvent records, and pendingEvents holds
 * the records still queued.
 */
package android.platform;

import java.util.ArrayList;

import com.badlogic.gdx.utils.Pool;

/**
 * Input events queued by the event handlers until the render thread takes them. Events are pooled.
 */
public class InputQueue {
	final Pool<QueuedEvent> eventPool = new Pool<QueuedEvent>() {
		// The pool calls this only when it has no free record to hand out, so a new record starts
		// with every field at zero.
		@Override
		protected QueuedEvent newObject () {
			return new QueuedEvent();
		}
	};
	final ArrayList<QueuedEvent> pendingEvents = new ArrayList<QueuedEvent>();

	static class QueuedEvent {
		long timestamp;
		int type;
		int x;
		int y;
		int scrollX;
		int scrollY;
	}
}
