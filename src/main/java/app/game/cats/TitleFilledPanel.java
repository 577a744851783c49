package app.game.cats;

import actors.SpriteActor;
import app.screen.ServiceLocator;
import tween.ActionSequence;
import tween.Tween;
import tween.equations.Easing;

/**
 * Title screen title panel filler color
 */
public class TitleFilledPanel extends SpriteActor
{
	protected boolean shown;

	public TitleFilledPanel(float x, float y)
	{
		super("titlePack", "titleFilled", x, y);
		shown = false;
		// start at zero scale
		setScale(0, 0);
	}

	/**
	 * Resets to zero scale on every call, so a repeat call pops the panel back before it regrows.
	 * Growth takes 1 s and starts 0.3 s plus startDelay after the call.
	 */
	public void show(float startDelay)
	{
		shown = true;
		// start at zero scale
		setScale(0, 0);

		// prepare action
		ActionSequence onScreenAction = ActionSequence.sequence()
				// initial delay
				.delay(0.3f)
				// animate in
				.then(
						Tween.to(this, 2, 1.0f)
						.target(1.0f)
						.delay(startDelay)
						.ease(Easing.STANDARD)
				);

		// start!
		onScreenAction.start(ServiceLocator.getInstance().getAnalytics());
	}
}
