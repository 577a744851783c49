/*
 * Level-select button labelled with the one-based level number as two-digit text, drawn as normal,
 * done, locked or padlocked. Both constructors store the index, selection and a star count (-1
 * when none is given), build the labels and done sprites through initLabels, and then make the
 * lock sprites. draw picks a look from done, pressed, selected and stars. setPosition moves every
 * child along, and reset restores the origins from initLabels.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import actors.TextActor;
import app.game.cats.PadlockSprite;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

/**
 * A Level button.
 *
 */
public class LevelButton extends PressableActor {
	
	protected TextActor numberLabelSmall;
	protected TextActor numberLabelLarge;
	protected SpriteActor doneUp, doneDown;
	protected boolean done = false;
	/**
	 * stars is -1 from the four-argument constructor, while the five-argument one stores the given
	 * count.
	 */
	protected int levelIndex, stars;
	protected SpriteActor lockedImage, lockedHaloImage;

	public LevelButton(float posX, float posY, int levelIndex, boolean selected) {
		super("level1", "buttonLevelUp", "buttonLevelDown", posX, posY, selected);
		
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
        // With a star count, a selected button draws only its padlock sprite, and no label.
        if (this.stars != -1 && this.selected) {
        	lockedImage.draw(batch);
        } else {
        	// A done level replaces the base up/down images with doneDown or doneUp.
        	if (done) {
            	if (pressed) {
            		doneDown.draw(batch);
            	} else {
            		doneUp.draw(batch);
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
			
	        // Selected without a star count draws the lock over the label, and the bigger-origin
	        // halo lock while pressed.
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
        doneUp.setOrigin(0.8f, 0.8f);
        doneDown.setOrigin(0.93f, 0.93f);
	}
	
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Labels follow the button corner: the small one at +54,+57 and the large one at +50,+55.
		numberLabelSmall.setPosition(getX() + 54, getY() + 57);
		numberLabelLarge.setPosition(getX() + 50, getY() + 55);
		lockedImage.setPosition(x, y);
		lockedHaloImage.setPosition(x, y);
		doneUp.setPosition(x, y);
		doneDown.setPosition(x, y);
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
        // Padding example: index 4 shows "05", and index 11 shows "12".
        numberLabelSmall.setText(((levelIndex + 1 < 10) ? "0" : "") + (levelIndex + 1));
        numberLabelSmall.setPosition(getX() + 54, getY() + 57);
        numberLabelSmall.setScale(0.65f);

        numberLabelLarge = new TextActor("comicandyblack");
        numberLabelLarge.setText(((levelIndex + 1 < 10) ? "0" : "") + (levelIndex + 1));
        numberLabelLarge.setPosition(getX() + 50, getY() + 55);
        numberLabelLarge.setScale(0.75f);
        
        // Built here because reset and setPosition rely on them, so initLabels must precede both.
        doneUp = new SpriteActor("level1", "buttonLevelDoneUp", posX, posY);
		doneDown = new SpriteActor("level1", "buttonLevelDoneDown", posX, posY);
        
        this.setOrigin(1.0f, 1.0f);
        pressedActor.setOrigin(1.13f, 1.13f);
        doneUp.setOrigin(0.8f, 0.8f);
        doneDown.setOrigin(0.93f, 0.93f);
	}
	
	
	public void setDone(boolean done) {
		this.done = done;
	}
	
	
	
	/**
	 * Same setup as the first constructor, except stars keeps the given count and the locked image
	 * is a PadlockSprite built from it, at origin 0.75 rather than 0.77.
	 */
	public LevelButton(float posX, float posY, int levelIndex, boolean selected, int stars) {
		super("level1", "buttonLevelUp", "buttonLevelDown", posX, posY, selected);
		
		this.levelIndex = levelIndex;
		this.selected = selected;
		this.stars = stars;
		
		initLabels(posX, posY, levelIndex);
		
		lockedImage = new PadlockSprite(posX, posY, stars);
		lockedImage.setOrigin(0.75f, 0.75f);
		lockedHaloImage = new SpriteActor("level1", "buttonLevelLocked", posX, posY);
		lockedHaloImage.setOrigin(0.88f, 0.88f);
	}

}
