package level;

import actors.Offsets;
import actors.SpriteActor;
import actors.Updatable;

public class Clouds extends SpriteActor implements Updatable {
	
	protected float posX, posY;

	public Clouds(float posX, float posY) {
		super("level1", "montagnes_nuage", posX, posY);
		this.posX = posX;
		this.posY = posY;

		setPosition(getX(), getY());
	}



	@Override
	public void update(float timeElapsed) {
		// Past 1190 the cloud jumps back to -410, which makes the loop span 1600.
		posX = Offsets.linearOffset(timeElapsed, posX, 10);
		if (posX > 1190) {
			posX = -410;
		}
		// getX and getY return posX and posY, so this pushes the stored fields to the actor.
		setPosition(getX(), getY());
	}
	
	
	
	@Override
	public float getX() {
		return posX;
	}
	
	@Override
	public float getY() {
		return posY;
	}
	
	@Override
	public float getRotation() {
		return 0;
	}
	
	
	
	/**
	 * Stores the new coordinates and moves the actor there.
	 * @param x new x coordinate
	 * @param y new y coordinate
	 */
	public void setPosition2(float x, float y) {
		posX = x;
		posY = y;
		
		setPosition(getX(), getY());
	}

}
