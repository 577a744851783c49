/*
 * Journal page sprite that starts invisible and oversized and is brought in by three parallel
 * tweens started on the shared tween manager.
 */
package journal;

import actors.SpriteActor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Sine;

import app.screen.ServiceLocator;

public class JournalPage extends SpriteActor {
	/**
	 * Resting angle; animateIn targets 1080 plus this, three full turns past the reset angle of 0.
	 */
	protected float rotation;
	
	public JournalPage(String region, float x, float y, float rotation) {
		super("journal", region, x, y);
		this.rotation = rotation;
		setRotation(0);
		setScale(20, 20);
		setAlpha(0);
	}

	// fades in while shrinking to size and spinning onto its resting angle
	public void animateIn(float delay) {
		// Resetting first lets every call replay the animation from the same starting state.
		setRotation(0);
		setScale(10, 10);
		setAlpha(0);
		Timeline.createSequence()
		.beginParallel()
		.push(((Tween) Tween.to(this, 4, 1)
		.target(1)
		.delay(delay+.1f))
		.ease(Sine.OUT))
		.push(((Tween) Tween.to(this, 2, 1)
		.target(.95f)
		.delay(delay))
		.ease(Expo.IN))
		.push(((Tween) Tween.to(this, 3, 1)
		.target(1080+rotation)
		.delay(delay))
		.ease(Expo.IN))
		.end()
		.start(ServiceLocator.getInstance().getTweenManager());
	}

}
