/*
 * Settings toggle for the tutorial. When the inherited release returns true, it flips the flag,
 * reports the change through the platform's event tracking and saves it in SettingsManager;
 * turning the tutorial off also closes the DialogueManager dialogue. While the tutorial is off, an
 * overlay is drawn on top that follows the button's position and scale.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import app.screen.DialogueManager;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;

public class TutorialToggleButton extends PressableActor{
	protected boolean tutorialEnabled = true;
	protected SpriteActor disabledOverlay;
	protected float elapsed = 0;
	
	public TutorialToggleButton(float x, float y) {
		super("gamePack", "buttonSkipScienceKittyUp", "buttonSkipScienceKittyDown", x, y);
		pressedActor.setScale(1.12f, 1.12f);
		disabledOverlay = new SpriteActor("level1", "desactivated", x, y);
		// The overlay scale is set directly here, but any later setScale call resets it to half
		// the button's scale.
		disabledOverlay.setScale(0.7f, 0.7f);
	}
	
	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		if(!tutorialEnabled){
			disabledOverlay.draw(batch);
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		disabledOverlay.setPosition(x, y);
	}
	
	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		disabledOverlay.setScale(scaleX/2, scaleY/2);
	}
	
	@Override
	public boolean release(float x, float y) {
		boolean result = super.release(x, y);
		if(result){
			tutorialEnabled = !tutorialEnabled;
			ServiceLocator.getInstance().getPlatform().trackEvent("Settings", tutorialEnabled ? "Tuto ON" : "Tuto OFF", "", 0);
			SettingsManager.getInstance().setTutorialOn(tutorialEnabled);
			if(!tutorialEnabled){
				DialogueManager.getInstance().close();
			}
		}
		
		return result;
	}
	
	public void setTutorialEnabled(boolean pTutorialEnabled) {
		tutorialEnabled = pTutorialEnabled;
	}
}
