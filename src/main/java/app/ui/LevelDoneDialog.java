/*
 * Level tile that reuses the pressable actor with the next-button images and adds a title, a level
 * counter, a done badge and a padlock sprite. The constructor places these relative to the tile
 * and setPosition moves them together. Draw chooses what to show: when selected, only the padlock
 * sprite and the title; otherwise the tile and title, plus the counter and badge unless hidden. A
 * release that returns true plays the pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import actors.TextActor;
import app.game.cats.PadlockSprite;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

public class LevelDoneDialog extends PressableActor {
	protected TextActor titleLabel;
	protected TextActor levelCounter;
	protected SpriteActor doneButton;
	protected SpriteActor mascot;
	protected int level;
	protected boolean hidden = false;
	
	public LevelDoneDialog(float x, float y, String title, int pId, boolean dummy, int levelId) {
		super("gamePack", "nextUp", "nextDown", x, y, dummy);
		level = pId;
		titleLabel = new TextActor("comicandyblack");
		titleLabel.setText(title);
		titleLabel.setPosition(this.getX()-60, this.getY()+139);
		levelCounter = new TextActor("comicandyblack");
		// Zero-pads levelId below 10 and appends pId, so levelId 7 and pId 3 give "07 l 3".
		levelCounter.setText((levelId < 10 ? "0" + levelId : "" + levelId) + " l " + pId);
		levelCounter.setPosition(this.getX()-32, this.getY()-5);
		levelCounter.setScale(0.5f);
		this.setScale(0.85f, 0.85f);
		pressedActor.setScale(0.95f, 0.95f);
		
		mascot = new PadlockSprite(x, y, levelId);
		mascot.setScale(0.75f, 0.75f);
		
		doneButton = new SpriteActor("level1", "buttonLevelDone", this.getX() - 35, this.getY()-1);
		doneButton.setScale(0.35f, 0.35f);
	}

	@Override
	public void update(float dt) {
		super.update(dt);
	}
	
	@Override
	public void draw(Batch batch) {
		if(selected){
			mascot.draw(batch);
			titleLabel.draw(batch);
		}
		else{
			super.draw(batch);
			titleLabel.draw(batch);
			if(!hidden){
				levelCounter.draw(batch);
				doneButton.draw(batch);
			}
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		titleLabel.setPosition(this.getX()-60, this.getY()+139);
		// These offsets differ from the constructor's (counter x -32 there, +24 here; badge -35/-1
		// there, -5/-15 here), so the layout shifts the first time setPosition runs.
		levelCounter.setPosition(this.getX()+24, this.getY()-5f);
		doneButton.setPosition(this.getX()-5, this.getY()-15);
		mascot.setPosition(x, y);
	}
	
	@Override
	public boolean release(float x, float y) {
		boolean result = super.release(x, y);
		if(result && SettingsManager.getInstance().getSoundOn()){
			SoundManager.getInstance().getSound("bubble_pop").play(1);
		}
		return result;
	}
	
	public void setHidden(boolean pHidden) {
		hidden = pHidden;
	}
	
	public void setLevelCounter(int pLevel) {
		// The second number is always the pId stored at construction; only the padded first part
		// changes, so pLevel 12 with level 3 gives "12 l 3".
		levelCounter.setText((pLevel < 10 ? "0" + pLevel : "" + pLevel) + " l " + level);
	}
}
