package harness;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import gl.GLStandIn;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs a libGDX AndroidApplication under Robolectric and plays its GL thread (DESIGN.md, Decisions 4):
 * the GL stand-in replaces the GPU, {@link #frame} runs one {@code render()} with a chosen frame time,
 * taps and keys go to the game view as Android events and reach the InputProcessor on the next frame.
 * {@link #start(ApplicationListener)} runs a bare listener; {@link #launch(Class)} runs an Activity of the program.
 */
public class GdxHarness<A extends AndroidApplication> {
	/**
	 * The surface size given to onSurfaceChanged; the tests' screen coordinates assume it.
	 */
	public static final int WIDTH = 960, HEIGHT = 640;
	public final ActivityController<A> controller;
	public final A activity;
	public final AndroidGraphics graphics;
	public final GLStandIn gl = new GLStandIn();
	/**
	 * The down time of the current gesture, reused by its move and up events, as MotionEvent
	 * expects within one gesture.
	 */
	private long downTime;

	/** An Activity that runs the listener handed to {@link #start}. */
	public static class BareActivity extends AndroidApplication {
		/**
		 * A static hand-off: start sets it just before launch, and onCreate reads it. Only one
		 * start can be in progress at a time.
		 */
		static ApplicationListener next;

		@Override
		protected void onCreate (android.os.Bundle state) {
			super.onCreate(state);
			initialize(next);
		}
	}

	/** Starts a bare AndroidApplication running the listener; returns after its create() and resize(960, 640). */
	public static GdxHarness<BareActivity> start (ApplicationListener listener) {
		BareActivity.next = listener;
		return launch(BareActivity.class);
	}

	/** Starts the Activity (onCreate to onResume), then creates the GL surface: create() and resize() run. */
	public static <A extends AndroidApplication> GdxHarness<A> launch (Class<A> activityClass) {
		// Robolectric's setup takes the Activity through create, start and resume and makes it
		// visible; the constructor then creates the surface.
		return new GdxHarness<>(Robolectric.buildActivity(activityClass).setup());
	}

	private GdxHarness (ActivityController<A> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.graphics = (AndroidGraphics)activity.getGraphics();
		graphics.setGL20(gl);
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** One frame of the given length in seconds: queued input, runnables and render() run. */
	public GdxHarness<A> frame (float seconds) {
		try {
			// AndroidGraphics measures delta time from lastFrameTime. Setting it to now minus the
			// requested seconds makes the next draw see that delta; for 1/60 s that is about
			// 16,666,666 ns back.
			Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			last.setAccessible(true);
			last.setLong(graphics, System.nanoTime() - (long)(seconds * 1e9));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl);
		// Runs whatever was queued on the main looper, so Android work posted during the frame is
		// done before the call returns.
		ShadowLooper.idleMainLooper();
		return this;
	}

	/** Frames of 1/60 s covering the given time. */
	public GdxHarness<A> play (float seconds) {
		// t is a summed float, so 2.5 s gives about 150 frames and possibly one more.
		for (float t = 0; t < seconds; t += 1 / 60f)
			frame(1 / 60f);
		return this;
	}

	public View view () {
		return graphics.getView();
	}

	/** A finger down at screen pixel (x, y) (y from the top); processed on the next frame. */
	public GdxHarness<A> touchDown (float x, float y) {
		// A new down time starts the gesture; touchDrag and touchUp keep it.
		downTime = SystemClock.uptimeMillis();
		return touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public GdxHarness<A> touchDrag (float x, float y) {
		return touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public GdxHarness<A> touchUp (float x, float y) {
		return touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down and up at (x, y), each followed by a frame. */
	public GdxHarness<A> tap (float x, float y) {
		return touchDown(x, y).touchUp(x, y);
	}

	private GdxHarness<A> touch (int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view().dispatchTouchEvent(event);
		// The event has been dispatched and is no longer needed, so it goes back to the pool.
		event.recycle();
		// libGDX queues the event and hands it to the InputProcessor during this frame.
		return frame(1 / 60f);
	}

	/** A key pressed and released (for example KeyEvent.KEYCODE_BACK), each followed by a frame. */
	public GdxHarness<A> key (int keyCode) {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame(1 / 60f);
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		return frame(1 / 60f);
	}

	/** Runs an Activity lifecycle step that waits for the GL thread, while another thread draws frames. */
	public GdxHarness<A> whileDrawing (Runnable step) {
		// Calls onDrawFrame every 5 ms until interrupted. This lets a lifecycle call that waits
		// for the render thread to acknowledge it finish instead of blocking.
		Thread drawer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				graphics.onDrawFrame(gl);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		drawer.start();
		try {
			step.run();
		} finally {
			// Stops the drawer in finally, even when the step throws. The interrupt ends either
			// the sleep or the loop check, and join waits for the last frame to finish.
			drawer.interrupt();
			try {
				drawer.join();
			} catch (InterruptedException ignored) {
			}
		}
		return this;
	}

	public GdxHarness<A> pause () {
		return whileDrawing(controller::pause);
	}

	public GdxHarness<A> resume () {
		controller.resume();
		// resume does not wait for the render thread, so it runs directly, followed by one frame.
		return frame(1 / 60f);
	}

	/** Pauses, finishes and destroys the Activity: the listener's pause() and dispose() run. */
	public void finish () {
		// finish, pause, stop and destroy all run while frames are drawn, so the pause and dispose
		// that wait for the render thread can finish.
		whileDrawing(() -> {
			activity.finish();
			controller.pause().stop().destroy();
		});
	}
}
