/*
 * Level-select button for an Easter level, labelled with the level number as one-based, two-digit
 * text. The constructor stores the index and selection, sets stars to -1, builds the labels and
 * halos through initLabels, then the two locked sprites. draw chooses among these from done,
 * pressed, selected and stars. setPosition keeps every child aligned, and reset restores the
 * origins that initLabels set.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import actors.TextActor;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

/**
 * An Easter level button.
 *
 */
public class EasterLevelButton extends PressableActor {
	
	protected TextActor numberLabelSmall;
	protected TextActor numberLabelLarge;
	protected SpriteActor haloUp, haloDown;
	protected boolean done = false;
	/**
	 * stars stays -1 here, and draw compares against -1 to pick the locked look.
	 */
	protected int levelIndex, stars;
	protected SpriteActor lockedImage, lockedHaloImage;

	public EasterLevelButton(float posX, float posY, int levelIndex, boolean selected) {
		super("level1", "buttonLevelEasterUp", "buttonLevelEasterDown", posX, posY, selected);
		
		this.levelIndex = levelIndex;
		this.selected = selected;
		stars = -1;
		
		initLabels(posX, posY, levelIndex);
		
		lockedImage = new SpriteActor("level1", "buttonLevelLocked", posX, posY);
		lockedImage.setOrigin(0.77f, 0.77f);
		lockedHaloImage = new SpriteActor("level1", "buttonLevelLocked", posX, posY);
		lockedHaloImage.setOrigin(0.88f, 0.88f);
	}
	
	
	
	@Override
	public void draw(Batch batch) {
        // With a star count and selected, only the locked image is drawn, without any label.
        if (this.stars != -1 && this.selected) {
        	lockedImage.draw(batch);
        } else {
        	// A done level swaps the base up/down images for the halo pair.
        	if (done) {
            	if (pressed) {
            		haloDown.draw(batch);
            	} else {
            		haloUp.draw(batch);
            	}
            } else {
            	super.draw(batch); 
            }
        	
	        // While pressed, the larger label at its own offset replaces the small one.
	        if (pressed) {
	        	numberLabelLarge.draw(batch);
	        } else {
	        	numberLabelSmall.draw(batch);
	        }
			
	        // Selected with no star count puts the lock over the label, using the bigger-origin
	        // variant while pressed.
	        if (this.selected && this.stars == -1) {
                if (pressed) {
                    lockedHaloImage.draw(batch);
                } else {
                	lockedImage.draw(batch);
                }
            }
        }
	}
	
	
	
	@Override
	public void reset() {
		super.reset();

        this.setOrigin(1.0f, 1.0f);
        pressedActor.setOrigin(1.13f, 1.13f);
        haloUp.setOrigin(0.8f, 0.8f);
        haloDown.setOrigin(0.93f, 0.93f);
	}
	
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Labels sit relative to the button corner: the small one at +54,+57 and the large one at
		// +50,+55.
		numberLabelSmall.setPosition(getX() + 54, getY() + 57);
		numberLabelLarge.setPosition(getX() + 50, getY() + 55);
		lockedImage.setPosition(x, y);
		lockedHaloImage.setPosition(x, y);
		haloUp.setPosition(x, y);
		haloDown.setPosition(x, y);
	}
	
	
	
	@Override
	public boolean release(float x, float y) {
		boolean v = super.release(x, y);
		
		if (v && SettingsManager.getInstance().getSoundOn()) {
			SoundManager.getInstance().getSound("bubble_pop").play(1.0f);
		}
		
		return v;
	}
	
	
	
	protected void initLabels(float posX, float posY, int levelIndex) {
		numberLabelSmall = new TextActor("comicandyblack");
        // Padding example: index 0 gives "01", and index 9 gives "10".
        numberLabelSmall.setText(((levelIndex + 1 < 10) ? "0" : "") + (levelIndex + 1));
        numberLabelSmall.setPosition(getX() + 54, getY() + 57);
        numberLabelSmall.setScale(0.65f);

        numberLabelLarge = new TextActor("comicandyblack");
        numberLabelLarge.setText(((levelIndex + 1 < 10) ? "0" : "") + (levelIndex + 1));
        numberLabelLarge.setPosition(getX() + 50, getY() + 55);
        numberLabelLarge.setScale(0.75f);
        
        // The halos are built here because reset and setPosition use them, so initLabels must run
        // in the constructor first.
        haloUp = new SpriteActor("level1", "buttonLevelEasterHaloUp", posX, posY);
		haloDown = new SpriteActor("level1", "buttonLevelEasterHaloDown", posX, posY);
        
        this.setOrigin(1.0f, 1.0f);
        pressedActor.setOrigin(1.13f, 1.13f);
        haloUp.setOrigin(0.8f, 0.8f);
        haloDown.setOrigin(0.93f, 0.93f);
	}
	
	
	public void setDone(boolean done) {
		this.done = done;
	}

}
