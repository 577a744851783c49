package app.game.cats;

import actors.SpriteActor;
import app.screen.ServiceLocator;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

/**
 * Title screen panel overlay
 */
public class TitlePanel extends SpriteActor
{
	protected boolean shown;

	public TitlePanel(float x, float y)
	{
		super("titlePack", "title", x, y);
		shown = false;
		// start at zero scale
		setScale(0, 0);
	}

	/**
	 * Resets to zero scale on every call, so a repeat call pops the panel back first. Growth takes
	 * 1 s, starting 0.3 s plus startDelay after the call.
	 */
	public void show(float startDelay)
	{
		shown = true;
		// start at zero scale
		setScale(0, 0);

		// prepare action
		Timeline onScreenAction = Timeline.createSequence()
				// initial delay
				.pushPause(0.3f)
				// animate in
				.push(
						Tween.to(this, 2, 1.0f)
						.target(1.0f)
						.delay(startDelay)
						.ease(Quad.INOUT)
				);

		// start!
		onScreenAction.start(ServiceLocator.getInstance().getTweenManager());
	}
}
