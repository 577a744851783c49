/*
 * Shows a rating prompt made of five stars, a title and yes, no and later buttons on the UI layer.
 * A countdown kept in the preferences decides when it appears. decrementRateCounter lowers the
 * count from a default of 6, and shouldShow turns true once it reaches 0. resetRateCounter puts it
 * back to 6. disableRating parks it at 1000, a value that decrementing skips. Touches go to
 * touchDown, which presses the buttons, and hitButton then reports which one was released.
 * setStage must be called before show or removeActors.
 */
package app.screen;

import actors.LayerManager;
import actors.LayerManager.Layer;
import actors.SpriteActor;
import actors.TextActor;
import app.ui.LaterButton;
import app.ui.NoButton;
import app.ui.YesButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * UI controller enabling the rating of the application.
 */
public class RateScreen  {
	protected LayerManager stage;
	protected ScreenManager gameController;
	
	protected TextActor rateTitle;
	
	protected YesButton yesButton;
	protected NoButton noButton;
	protected LaterButton laterButton;
	
	protected SpriteActor starLeft;
	protected SpriteActor starLeftMid;
	protected SpriteActor starCenter;
	protected SpriteActor starRightMid;
	protected SpriteActor starRight;
	
	/**
	 * NONE is returned when a release hits no button.
	 */
	public enum RateChoice {
		NONE,
		YES,
		NO,
		LATER
	};
	
	/**
	 * Constructor.
	 */
	public RateScreen() {
		rateTitle = new TextActor("justy_48_bold_inv");
		rateTitle.setScale(1.10f);
		rateTitle.setText(ServiceLocator.getInstance().getProfile().getString("RATE"));
		// Centers the title on x = 250. For example, a text 300 wide starts at 100.
		rateTitle.setPosition(250 - rateTitle.getTextWidth() / 2.0f, 653);
		
		yesButton = new YesButton();
		noButton = new NoButton();
		laterButton = new LaterButton();
		
		// The outer stars override their origin with 0.7 and the inner ones with 0.9. The center
		// star keeps the default.
		starLeft = new SpriteActor("level1", "star", 40, 200) {
			@Override
			public float getOriginX() {return 0.7f;}
			@Override
			public float getOriginY() {return 0.7f;}
		};
		starLeftMid = new SpriteActor("level1", "star", 140, 190) {
			@Override
			public float getOriginX() {return 0.9f;}
			@Override
			public float getOriginY() {return 0.9f;}
		};
		starCenter = new SpriteActor("level1", "star", 240, 180);
		starRightMid = new SpriteActor("level1", "star", 340, 190) {
			@Override
			public float getOriginX() {return 0.9f;}
			@Override
			public float getOriginY() {return 0.9f;}
		};
		starRight = new SpriteActor("level1", "star", 440, 200) {
			@Override
			public float getOriginX() {return 0.7f;}
			@Override
			public float getOriginY() {return 0.7f;}
		};
	}
	
	/**
	 * Removes the rating actors from the stage.
	 */
	public void removeActors() {
		stage.removeActor(yesButton);
		stage.removeActor(noButton);
		stage.removeActor(laterButton);
		stage.removeActor(rateTitle);
		stage.removeActor(starLeft);
		stage.removeActor(starLeftMid);
		stage.removeActor(starCenter);
		stage.removeActor(starRightMid);
		stage.removeActor(starRight);
	}
	
	/**
	 * Decrements the counter for the rate event.
	 */
	public void decrementRateCounter() {
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		// A missing key reads as 6. Example: six calls after a fresh install reach 0, and
		// shouldShow turns true.
		int counter = prefs.getInteger("rateCounter", 6);
		
		// 1000 marks rating as disabled. Skipping the decrement keeps the counter there, so
		// shouldShow stays false.
		if (counter != 1000) {
			counter--;
			prefs.putInteger("rateCounter", counter);
			prefs.flush();
		}
	}
	
	/**
	 * Assigns the game controller behind the rating screen.
	 * @param control The game controller.
	 */
	public void setGameController(ScreenManager control) {
		gameController = control;
	}
	
	/**
	 * Assigns the stage responsible for showing the rating actors.
	 * @param newStage The stage.
	 */
	public void setStage(LayerManager newStage) {
		stage = newStage;
	}
	
	/**
	 * Handles a touch event by passing the screen coordinates to the UI elements.
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 */
	public void touchDown(float x, float y) {
		yesButton.press(x, y);
		noButton.press(x, y);
		laterButton.press(x, y);
	}
	
	/**
	 * Handles a touch event to determine which UI element was triggered.
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 * @return The value of the chosen UI element.
	 */
	public RateChoice hitButton(float x, float y) {
		// Buttons are checked in the order yes, no, later. The first release that returns true
		// ends the check, so the remaining buttons are not released.
		if (yesButton.release(x, y)) {
			return RateChoice.YES;
		} else if (noButton.release(x, y)) {
			return RateChoice.NO;
		} else if (laterButton.release(x, y)) {
			return RateChoice.LATER;
		}
		
		return RateChoice.NONE;
	}
	
	/**
	 * Launches the game site on the store.
	 */
	public void rateApp() {
		// Disabling first keeps the prompt from appearing again once the player is sent to the
		// store.
		disableRating();
		ServiceLocator.getInstance().getPlatform().openStore();
	}
	
	/**
	 * Resets the counter for the rate event.
	 */
	public void resetRateCounter() {
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putInteger("rateCounter", 6);
		prefs.flush();
	}
	
	/**
	 * Checks if the rating screen should be shown.
	 * @return True if the rating screen should be shown.
	 */
	public boolean shouldShow() {
		// Values below 0 also count, because decrementing continues past 0 until the counter is
		// reset or disabled.
		return Gdx.app.getPreferences("Call of Kitty").getInteger("rateCounter", 6) <= 0;
	}

	/**
	 * Displays the rating screen.
	 */
	public void show() {
		// All nine actors go on the UI layer, and removeActors takes the same nine off.
		stage.addActorToLayer(starLeft, Layer.UI);
		stage.addActorToLayer(starRight, Layer.UI);
		stage.addActorToLayer(starLeftMid, Layer.UI);
		stage.addActorToLayer(starRightMid, Layer.UI);
		stage.addActorToLayer(starCenter, Layer.UI);
		stage.addActorToLayer(rateTitle, Layer.UI);
		stage.addActorToLayer(yesButton, Layer.UI);
		stage.addActorToLayer(noButton, Layer.UI);
		stage.addActorToLayer(laterButton, Layer.UI);
	}
	
	/**
	 * Disables the rating screen from being shown via the store.
	 */
	public void disableRating() {
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putInteger("rateCounter", 1000);
		prefs.flush();
	}
}
