/*
 * Checks which tween type numbers move which properties through SpriteActorAccessor and
 * TextActorAccessor. For sprites, type 0 is the right edge, 1 the bottom, 2 the scale (read back
 * through the origin), 3 the rotation and 4 the alpha; for text, type 0 is the scale. Accessors
 * must be registered before a tween on that class starts.
 */
package actors;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import loaders.TextActorAccessor;
import loaders.SpriteActorAccessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweenTest {
	@Test
	public void spriteTypesAreRightEdgeBottomScaleRotationAlphaAndTextTypeIsScale () {
		Fixture.start();
		Fixture.region("gamePack", "panel", 100, 40);
		Tween.registerAccessor(SpriteActor.class, new SpriteActorAccessor());
		Tween.registerAccessor(TextActor.class, new TextActorAccessor());
		PressableActor panel = new PressableActor("gamePack", "panel", "panel", 300, 100);
		TweenManager tweens = new TweenManager();
		// A right edge of 500 on a 100-wide panel puts x at 500 - 100 = 400.
		Tween.to(panel, 0, 1).target(500).start(tweens);
		Tween.to(panel, 1, 1).target(200).start(tweens);
		Tween.to(panel, 2, 1).target(0.5f).start(tweens);
		Tween.to(panel, 3, 1).target(90).start(tweens);
		Tween.to(panel, 4, 1).target(0).start(tweens);
		TextActor label = new TextActor("comicandy");
		Tween.to(label, 0, 1).target(1.35f).start(tweens);
		// The two updates add up to 1.1 seconds, past the 1-second duration, so every tween ends
		// exactly on its target.
		tweens.update(0.5f);
		tweens.update(0.6f);
		assertEquals(400, panel.getX(), 0.01f);
		assertEquals(200, panel.getY(), 0.01f);
		assertEquals(0.5f, panel.getOriginX(), 0.01f);
		assertEquals(90, panel.getRotation(), 0.01f);
		assertEquals(0, panel.getAlpha(), 0.01f);
		assertEquals(1.35f, label.getScale(), 0.01f);
	}
}
