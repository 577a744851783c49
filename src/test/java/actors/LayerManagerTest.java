/*
 * Tests LayerManager with Named actors that write each draw and dispose call into the shared drawn
 * list. Each test can then compare the exact order of drawing and disposal with an expected list.
 * The last test checks how screen points map to the main view after a resize.
 */
package actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayerManagerTest {
	private final List<String> drawn = new ArrayList<>();
	private LayerManager layers;

	/** An actor that notes when it is drawn. */
	private class Named extends Actor {
		final String name;

		Named (String name) {
			this.name = name;
		}

		public float getHeight () {
			return 0;
		}

		public float getWidth () {
			return 0;
		}

		public float getX () {
			return 0;
		}

		public float getY () {
			return 0;
		}

		public void setPosition (float x, float y) {
		}

		public void dispose () {
			drawn.add(name + " disposed");
		}

		public void draw (Batch batch) {
			drawn.add(name);
		}
	}

	@Before
	public void setUp () {
		Fixture.start();
		layers = new LayerManager();
	}

	@Test
	public void rendersTheLayersInOrderWhateverTheOrderOfAdding () {
		layers.addActorToLayer(new Named("top"), LayerManager.Layer.TOP);
		layers.addActorToLayer(new Named("ui"), LayerManager.Layer.UI);
		layers.addActor(new Named("normal"));
		layers.addActorToLayer(new Named("foreground"), LayerManager.Layer.FOREGROUND);
		layers.addActorToLayer(new Named("background"), LayerManager.Layer.BACKGROUND);
		layers.addActorToLayer(new Named("normal 2"), LayerManager.Layer.NORMAL);
		layers.render(0, 0, 0);
		// Layers are drawn background, normal, foreground, UI, top. Within NORMAL, addActor and
		// addActorToLayer(NORMAL) keep insertion order.
		assertEquals(Arrays.asList("background", "normal", "normal 2", "foreground", "ui", "top"), drawn);
	}

	@Test
	public void removeTakesAnActorOffEveryLayerWithoutDisposingAndClearDisposes () {
		Named cat = new Named("cat");
		layers.addActor(cat);
		// The same actor sits on two layers, and removeActor must take it off both.
		layers.addActorToLayer(cat, LayerManager.Layer.UI);
		Named ground = new Named("ground");
		layers.addActorToLayer(ground, LayerManager.Layer.BACKGROUND);
		assertTrue(layers.hasActor(cat));
		layers.removeActor(cat);
		assertFalse(layers.hasActor(cat));
		assertTrue(layers.hasActor(ground));
		// Only actors still on a layer are disposed. The removed cat is never disposed, and after
		// clearing, render draws nothing, so drawn ends up holding "ground disposed" alone.
		layers.clearActors();
		assertFalse(layers.hasActor(ground));
		layers.render(0, 0, 0);
		assertEquals(Arrays.asList("ground disposed"), drawn);
	}

	@Test
	public void touchesMapToTheMainViewWhoseCentreIs240By480 () {
		// At 960 by 640 pixels and zoom 1, the screen centre (480, 320) maps to (240, 480), and
		// the top-left corner (0, 0) maps to (-240, 800). The view therefore spans x from -240 to
		// 720 and y from 160 to 800, with screen y growing downward.
		layers.resize(960, 640);
		Vector2 centre = layers.unprojectToMain(480, 320);
		assertEquals(240, centre.x, 0.01f);
		assertEquals(480, centre.y, 0.01f);
		Vector2 topLeft = layers.unprojectToMain(0, 0);
		assertEquals(-240, topLeft.x, 0.01f);
		assertEquals(800, topLeft.y, 0.01f);
		assertEquals(1, layers.getZoom(), 0);
	}
}
