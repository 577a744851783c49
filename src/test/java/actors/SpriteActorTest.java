/*
 * Checks SpriteActor and PressableActor geometry on 100 by 40 in-memory regions. The constructor
 * takes the centre with y counted from the top of the view, while setPosition takes the centre
 * without flipping. draw copies the origin into the sprite's scale. A press-and-release counts as
 * a click only when both land inside the box shrunk by the origin factor.
 */
package actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteActorTest {
	@Before
	public void setUp () {
		Fixture.start();
		Fixture.region("gamePack", "button", 100, 40);
		Fixture.region("gamePack", "buttonDown", 100, 40);
	}

	@Test
	public void constructorPlacesTheCentreWithYFromTheTopAndSetPositionDoesNotFlip () {
		// The centre x 300 minus half the width, 50, gives x = 250. The centre y 100 is counted
		// from the top, putting the centre at 540 and the bottom edge at 540 - 20 = 520.
		// setPosition(300, 100) gives 250 and 100 - 20 = 80, with no flip.
		SpriteActor actor = new SpriteActor("gamePack", "button", 300, 100, 90);
		assertEquals(250, actor.getX(), 0);
		assertEquals(520, actor.getY(), 0);
		assertEquals(90, actor.getRotation(), 0);
		actor.setPosition(300, 100);
		assertEquals(250, actor.getX(), 0);
		assertEquals(80, actor.getY(), 0);
	}

	@Test
	public void drawAppliesTheOriginAsTheSpriteScale () {
		// scaleX follows the overridden getOriginX, 0.75, rather than setScale's 2, while scaleY,
		// whose origin getter is not overridden, comes out as 2.
		SpriteActor rocket = new SpriteActor("gamePack", "button", 300, 100) {
			@Override
			public float getOriginX () {
				return 0.75f;
			}
		};
		rocket.setScale(2, 2);
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		rocket.draw(batch);
		batch.end();
		assertEquals(0.75f, rocket.sprite.getScaleX(), 0);
		assertEquals(2, rocket.sprite.getScaleY(), 0);
	}

	@Test
	public void aClickCountsOnlyWhenPressAndReleaseLandInsideTheInsetHitBox () {
		// 100 x 40 at x 250..350, y 520..560; at scale 0.8 the box is inset by 10: x 260..340, y 530..550
		PressableActor button = new PressableActor("gamePack", "button", "buttonDown", 300, 100);
		// An origin of 0.8 shrinks the hit box as the comment above describes.
		button.setOrigin(0.8f, 0.8f);
		assertTrue(button.press(300, 540));
		assertTrue(button.release(339, 531));

		// Outside the inset box but inside the sprite, so the press is refused and the release
		// that follows counts for nothing.
		assertFalse(button.press(255, 540));
		assertFalse(button.release(300, 540));

		assertTrue(button.press(300, 540));
		// y 552 is above the box's top at 550, so the release is not a click.
		assertFalse(button.release(300, 552));

		// No press is pending, so a release alone never counts.
		assertFalse(button.release(300, 540));
	}
}
