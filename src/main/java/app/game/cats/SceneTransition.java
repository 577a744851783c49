package app.game.cats;

import actors.SpriteActor;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import com.badlogic.gdx.audio.Sound;
import sound.SoundManager;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

/**
 * Sliding scene transition sprite
 */
public class SceneTransition extends SpriteActor
{
	/**
	 * DONE is also the starting state. OPEN and CLOSE hold from the call until the tween chain
	 * ends.
	 */
	public static enum TransitionState
    {
        DONE,
        OPEN,
        CLOSE
    }

	protected boolean running;
	protected TransitionState state;

	// track when done
	protected final TweenCallback openDoneListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> event)
		{
			// Both done listeners only flip the state; getState is how callers learn that the
			// slide finished.
			state = TransitionState.DONE;
		}
	};

	// track when done
	protected final TweenCallback closeDoneListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> event)
		{
			state = TransitionState.DONE;
		}
	};

	// run open sound
	protected final TweenCallback openSoundListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> event)
		{
			// play open sound
			if(SettingsManager.getInstance().getSoundOn())
			{
				// The sound setting is read when the tween fires, not when the slide starts.
				Sound sound = SoundManager.getInstance().getSound("reset1");
				sound.play(1.0f);
			}
		}
	};

	// run close sound
	protected final TweenCallback closeSoundListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> event)
		{
			// play close sound
			if(SettingsManager.getInstance().getSoundOn())
			{
				Sound sound = SoundManager.getInstance().getSound("reset2");
				sound.play(1.0f);
			}
		}
	};

	/**
	 * Create transition sprite
	 */
	public SceneTransition(float duration)
	{
		super("gamePack", "transition", 0, 0);
		running = false;
		state = TransitionState.DONE;
		setPosition(getX(), getY());
	}

	@Override
	public void reset()
	{
		super.reset();
		// Clears running but leaves state as it was.
		running = false;
	}

	@Override
	public float getOriginX()
	{
		return 3.0f;
	}

	@Override
	public float getOriginY()
	{
		return 3.0f;
	}

	/**
	 * Slide in to cover the screen
	 */
	public void close(float startDelay)
	{
		// The state is set at once. A second call before the chain ends overwrites it, and the
		// earlier chain still sets DONE when it finishes.
		state = TransitionState.CLOSE;

		// prepare action
		Timeline.createSequence()
				// start off-screen
				.push(
						Tween.set(this, 0).target(2 * 1175.0f)
				)
				.beginParallel()
					// goes until centered in the middle
					.push(
							Tween.to(this, 0, 0.7f)
						.target(240 + getWidth() / 2)
						.delay(startDelay)
						.ease(Quad.IN)
					)
					// sound shortly after start
					.push(
							Tween.call(closeSoundListener)
						.delay(startDelay + 0.2f)
					)
				.end()
				// track completion
				.push(
						Tween.call(closeDoneListener)
				)
				// if ever need to close again
				.push(
						Tween.set(this, 0).target(240 + getWidth() / 2)
				)
				.start(ServiceLocator.getInstance().getTweenManager());
	}

	/**
	 * Get current state
	 * @return transition state
	 */
	public TransitionState getState()
	{
		return state;
	}

	/**
	 * Rush off to the right
	 */
	public void open(float startDelay)
	{
		// Slides to 2350, which equals the 2 * 1175 that close starts from, so a close begins
		// where an open ends.
		state = TransitionState.OPEN;

		// prepare action
		Timeline.createSequence()
				// start from center
				.push(
						Tween.set(this, 0).target(240 + getWidth() / 2)
				)
				.beginParallel()
					// move off-screen
					.push(
							Tween.to(this, 0, 0.8f)
						.target(2350.0f)
						.delay(startDelay)
						.ease(Quad.OUT)
					)
					// sound shortly after start
					.push(
							Tween.call(openSoundListener)
						.delay(startDelay + 0.5f)
					)
				.end()
				// track completion
				.push(
						Tween.call(openDoneListener)
				)
				.start(ServiceLocator.getInstance().getTweenManager());
	}
}
