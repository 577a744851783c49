package level;

import actors.GameAssets;
import actors.SpriteActor;
import i0.k_2;
import i0.l_2;

/**
 * Draws four copies of the lightingEaster sprite as a left/right and top/bottom group; the base
 * sprite itself is never drawn.
 */
public class LightingEaster extends SpriteActor {
	
	private float glowAlpha;
	private final k_2 lightTopLeft, lightBottomLeft, lightTopRight, lightBottomRight;

	public LightingEaster(float posX) {
		super("gamePack", "lightingEaster", posX, -40);
		
		glowAlpha = 0.10f;
		
		lightTopLeft = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightTopLeft.B(lightTopLeft.s() / 2, lightTopLeft.l() / 2);
		lightTopLeft.D(90);
		// All four lights get identical setup except the D argument: 90 for the top pair, -90 for
		// the bottom pair.
		lightTopLeft.F(3.5f, 1f);
		lightTopLeft.x(glowAlpha);
		
		lightBottomLeft = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightBottomLeft.B(lightBottomLeft.s() / 2, lightBottomLeft.l() / 2);
		lightBottomLeft.D(-90);
		lightBottomLeft.F(3.5f, 1f);
		lightBottomLeft.x(glowAlpha);
		
		lightTopRight = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightTopRight.B(lightTopRight.s() / 2, lightTopRight.l() / 2);
		lightTopRight.D(90);
		lightTopRight.F(3.5f, 1f);
		lightTopRight.x(glowAlpha);
		
		lightBottomRight = GameAssets.getInstance().getSprite("gamePack", "lightingEaster");
		lightBottomRight.B(lightBottomRight.s() / 2, lightBottomRight.l() / 2);
		lightBottomRight.D(-90);
		lightBottomRight.F(3.5f, 1f);
		lightBottomRight.x(glowAlpha);
		
		setPosition(getX(), getY());
		// The same glowAlpha is passed to x() on the base sprite and on all four lights.
		sprite.x(glowAlpha);
	}



	@Override
	public void draw(l_2 batch) {
        lightTopLeft.k(batch);
        lightBottomLeft.k(batch);
        lightTopRight.k(batch);
        lightBottomRight.k(batch);
	}



	@Override
	public void reset() {        
		// Restores the starting value for the four lights only; the base sprite is not touched
		// here.
		glowAlpha = 0.10f;
		lightTopLeft.x(glowAlpha);
		lightBottomLeft.x(glowAlpha);
		lightTopRight.x(glowAlpha);
		lightBottomRight.x(glowAlpha);
	}
	
	
	
	/**
	 * The constructor never calls this, so the owner must call it before drawing. The right pair
	 * sits 960 to the right of the left pair, and the bottom pair sits 327 below the top pair.
	 */
	public void positionLights(float centerX) {
		lightTopLeft.C(centerX - sprite.s() / 2, getY() - sprite.l() / 2);
		lightBottomLeft.C(centerX - sprite.s() / 2, getY() - 327 - sprite.l() / 2);
		lightTopRight.C(centerX + 960 - sprite.s() / 2, getY() - sprite.l() / 2);
		lightBottomRight.C(centerX + 960 - sprite.s() / 2, getY() - 327 - sprite.l() / 2);
	}
	

}
