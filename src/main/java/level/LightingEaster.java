/*
 * Easter glow made of four lightingEaster sprites, rotated 90 or -90 degrees, stretched 3.5 times
 * along x and drawn at alpha 0.10. The actor's own sprite sits at y -40 with that same alpha, but
 * draw renders only the four lights. The lights are placed by positionLights, not setPosition.
 * reset restores their alpha to 0.10.
 */
package level;

import actors.GameAssets;
import actors.SpriteActor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class LightingEaster extends SpriteActor {
	
	private float glowAlpha;
	private final Sprite lightTopLeft, lightBottomLeft, lightTopRight, lightBottomRight;

	public LightingEaster(float posX) {
		super("gamePack", "lightingEaster", posX, -40);
		
		glowAlpha = 0.10f;
		
		lightTopLeft = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		// Centring the origin makes rotation and the 3.5 stretch act about the light's middle.
		lightTopLeft.setOrigin(lightTopLeft.getWidth() / 2, lightTopLeft.getHeight() / 2);
		lightTopLeft.setRotation(90);
		lightTopLeft.setScale(3.5f, 1f);
		lightTopLeft.setAlpha(glowAlpha);
		
		lightBottomLeft = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightBottomLeft.setOrigin(lightBottomLeft.getWidth() / 2, lightBottomLeft.getHeight() / 2);
		lightBottomLeft.setRotation(-90);
		lightBottomLeft.setScale(3.5f, 1f);
		lightBottomLeft.setAlpha(glowAlpha);
		
		lightTopRight = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightTopRight.setOrigin(lightTopRight.getWidth() / 2, lightTopRight.getHeight() / 2);
		lightTopRight.setRotation(90);
		lightTopRight.setScale(3.5f, 1f);
		lightTopRight.setAlpha(glowAlpha);
		
		lightBottomRight = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightBottomRight.setOrigin(lightBottomRight.getWidth() / 2, lightBottomRight.getHeight() / 2);
		lightBottomRight.setRotation(-90);
		lightBottomRight.setScale(3.5f, 1f);
		lightBottomRight.setAlpha(glowAlpha);
		
		setPosition(getX(), getY());
		// The same glowAlpha is passed to setAlpha on the base sprite and on all four lights.
		sprite.setAlpha(glowAlpha);
	}



	@Override
	public void draw(Batch batch) {
        lightTopLeft.draw(batch);
        lightBottomLeft.draw(batch);
        lightTopRight.draw(batch);
        lightBottomRight.draw(batch);
	}



	@Override
	public void reset() {        
		glowAlpha = 0.10f;
		lightTopLeft.setAlpha(glowAlpha);
		lightBottomLeft.setAlpha(glowAlpha);
		lightTopRight.setAlpha(glowAlpha);
		lightBottomRight.setAlpha(glowAlpha);
	}
	
	
	
	/**
	 * Left lights sit at centerX, and right lights 960 further right, each moved left by half the
	 * base sprite width. The bottom pair sits 327 below the top pair. Example: with width 100 and
	 * centerX 0, the left lights go to x -50 and the right lights to x 910.
	 */
	public void positionLights(float centerX) {
		lightTopLeft.setPosition(centerX - sprite.getWidth() / 2, getY() - sprite.getHeight() / 2);
		lightBottomLeft.setPosition(centerX - sprite.getWidth() / 2, getY() - 327 - sprite.getHeight() / 2);
		lightTopRight.setPosition(centerX + 960 - sprite.getWidth() / 2, getY() - sprite.getHeight() / 2);
		lightBottomRight.setPosition(centerX + 960 - sprite.getWidth() / 2, getY() - 327 - sprite.getHeight() / 2);
	}
	

}
