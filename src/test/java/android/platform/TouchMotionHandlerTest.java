/*
 * Feeds synthetic mouse MotionEvents to TouchMotionHandler and checks what it queues into
 * InputQueue and how often it requests rendering. Before each test Gdx.app is replaced by a proxy
 * that answers every call with a Graphics proxy. That proxy counts requestRendering calls and
 * returns null for everything else. Gdx.app is cleared afterwards so no later test sees it.
 */
package android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.MotionEvent;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchMotionHandlerTest {
	private final InputQueue queue = new InputQueue();
	private final TouchMotionHandler handler = new TouchMotionHandler();
	private int renderRequests;

	@Before
	public void installApp () {
		ClassLoader loader = getClass().getClassLoader();
		Graphics graphics = (Graphics)Proxy.newProxyInstance(loader, new Class<?>[] {Graphics.class}, (proxy, method, args) -> {
			if (method.getName().equals("requestRendering")) renderRequests++;
			return null;
		});
		// Every Application method answers with the graphics proxy, which is what getGraphics
		// needs.
		Gdx.app = (Application)Proxy.newProxyInstance(loader, new Class<?>[] {Application.class},
			(proxy, method, args) -> graphics);
	}

	@After
	public void removeApp () {
		Gdx.app = null;
	}

	/**
	 * Builds a one-pointer event with a mouse tool type at (x, y), with the vertical scroll axis
	 * set and the given input source; pressure and size are 1 and the other fields are 0.
	 */
	private static MotionEvent event (int action, float x, float y, float vscroll, int source) {
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.x = x;
		coords.y = y;
		coords.setAxisValue(MotionEvent.AXIS_VSCROLL, vscroll);
		return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[] {properties},
			new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, source, 0);
	}

	@Test
	public void queuesHoverMovesAndScrolls () {
		// Both hover moves truncate to (10, 20), so only the first is queued; yet all three events
		// request rendering.
		assertTrue(handler.onMotionEvent(event(MotionEvent.ACTION_HOVER_MOVE, 10.6f, 20.2f, 0, InputDevice.SOURCE_MOUSE), queue));
		assertTrue(handler.onMotionEvent(event(MotionEvent.ACTION_HOVER_MOVE, 10.9f, 20.7f, 0, InputDevice.SOURCE_MOUSE), queue));
		assertTrue(handler.onMotionEvent(event(MotionEvent.ACTION_SCROLL, 10, 20, 2.5f, InputDevice.SOURCE_MOUSE), queue));
		assertEquals(2, queue.pendingEvents.size());
		InputQueue.QueuedEvent moved = queue.pendingEvents.get(0);
		assertEquals(4, moved.type);
		assertEquals(10, moved.x);
		assertEquals(20, moved.y);
		InputQueue.QueuedEvent scrolled = queue.pendingEvents.get(1);
		assertEquals(3, scrolled.type);
		// The scroll of 2.5 becomes a single step with its sign flipped, -1; horizontal scroll
		// stays 0.
		assertEquals(0, scrolled.scrollX);
		assertEquals(-1, scrolled.scrollY);
		assertEquals(3, renderRequests);
	}

	@Test
	public void leavesOtherSourcesToOthers () {
		// A keyboard source is not handled: the handler returns false, queues nothing and requests
		// no rendering.
		assertFalse(handler.onMotionEvent(event(MotionEvent.ACTION_HOVER_MOVE, 10, 20, 0, InputDevice.SOURCE_KEYBOARD), queue));
		assertEquals(0, queue.pendingEvents.size());
		assertEquals(0, renderRequests);
	}
}
