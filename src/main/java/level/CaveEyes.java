/*
 * Blinking cave eyes built from two level1 sprites. update counts a timer down by timeElapsed and,
 * once it goes negative, reloads it with a random whole number from 1 to 8. draw shows the closed
 * eyes only in a short window near the end of each count. The setPosition and setOrigin overrides
 * keep both sprites together.
 */
package level;

import actors.SpriteActor;
import actors.Updatable;
import app.game.cats.GamePackSprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

public class CaveEyes extends SpriteActor implements Updatable {
	
	private float blinkTimer = 0;
	private GamePackSprite closedEyes;

	public CaveEyes(float posX, float posY) {
		super("level1", "cave_eyes_opened", posX, posY);
		closedEyes = new GamePackSprite("level1", "cave_eyes_closed", posX, posY);
		
		setPosition(getX(), getY());
	}



	@Override
	public void update(float timeElapsed) {
		blinkTimer -= timeElapsed;
		if (blinkTimer < 0) {
			// Once the countdown goes negative it is reloaded from MathUtils.random(1, 8).
			blinkTimer = MathUtils.random(1, 8);
		}
	}

	@Override
	public void draw(Batch batch) {
		// Between 0.15 and 0.1 the eyes are closed, and below 0.1 nothing is drawn. The timer
		// starts at 0, so neither sprite shows until update reloads it.
		if (blinkTimer < 0.15 && blinkTimer >= 0.1) {
			closedEyes.draw(batch);
		} else if (blinkTimer >= 0.15) {
			super.draw(batch);
		}
	}
	
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		closedEyes.setPosition(x, y);
	}
	
	@Override
	public void setOrigin(float x, float y) {
		super.setOrigin(x, y);
		closedEyes.setOrigin(x, y);
	}

}
