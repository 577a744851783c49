/*
 * A PlancheCat variant with its own sprite set, drawn at 0.65 scale after construction and 0.9
 * after reset, plus two overlays shown by orientation. Its constructor uses the parent constructor
 * that builds only the zombie sprites, then fills every other sprite and effect itself through
 * initSprites. Only after that does it scale, because scaleSprites dereferences catBody and the
 * other fields that initSprites assigns. State handling, timers and most drawing stay in
 * PlancheCat.
 */
package app.game.cats;

import actors.EntityFactory;
import actors.SpriteActor;
import actors.TimedEffectActor;
import com.badlogic.gdx.graphics.g2d.Batch;

public class CrossCat extends PlancheCat
{
	public CrossCat(float x, float y, boolean active)
	{
		// The 58 by 118 size goes to SceneActor; this parent constructor does not call
		// initSprites, so the call below is required before any sprite is used.
		super("croix", x, y, 58, 118, active);

		this.initSprites(x, y);
		this.scaleSprites(0.65f, 0.65f);
	}

	@Override
	protected void drawEyes(Batch batch)
	{
		// Only the open-eye sprite is drawn, and only while eyeTimer is above 0.1. So the last 0.1
		// s of each eye cycle shows no eyes, where the parent would switch to eyes2 and eyes3.
		if (super.eyeTimer > 0.1f) {
			this.eyes1.draw(batch);
		}
	}

	@Override
	protected void initSprites(float x, float y)
	{
		super.setDensity(1.0f);
		super.setFriction(0.2f);
		super.setRestitution(0.3f);

		this.blackExplosion = new TimedEffectActor("particles/explosionDynaBlack", "particles", x, y);
		this.companionExplosion = new TimedEffectActor("particles/explosionDynaCompanion", "particles", x, y);

		this.leftBeam = new Lightning( -1000, -1000, -1300, -1000);
		this.leftBeam.setEnabled(false);
		this.leftBeam.setFirstRange(1.0f, 2.0f);
		this.leftBeam.setSecondRange(0.0f, 0.0f);
		this.leftBeam.setSparkRadius(10.0f);

		this.rightBeam = new Lightning( -1000, -1000, -1300, -1000);
		this.rightBeam.setEnabled(false);
		this.rightBeam.setFirstRange(1.0f, 2.0f);
		this.rightBeam.setSecondRange(0.0f, 0.0f);
		this.rightBeam.setSparkRadius(10.0f);

		this.electricA = new TimedEffectActor("particles/electric", "particles", x, y);
		this.electricB = new TimedEffectActor("particles/electric", "particles", x, y);

		this.smoke = new TimedEffectActor("particles/fumeeChat", "particles", x, y);

		// Body Sprites //
		this.catBody = new GamePackSprite("gamePack", "armyKitty", 240, 285);
		this.catQueue = new GamePackSprite("gamePack", "armyKittyQueue", 240, 285);
		this.eclairBlack = new GamePackSprite("gamePack", "armyKittyGrilling", 240, 285);
		// eclairNormal uses the same region as catBody, so the normal flash frame matches the
		// plain body.
		this.eclairNormal = new GamePackSprite("gamePack", "armyKitty", 240, 285);
		this.grille = new GamePackSprite("gamePack", "armyKittyGrilled", 240, 285);
		this.eyes1 = new GamePackSprite("gamePack", "armyKittyYeux", 240, 285);
		this.eyes2 = new GamePackSprite("gamePack", "yeux2", 240, 285);
		this.eyes3 = new GamePackSprite("gamePack", "yeux3", 240, 285);

		// Both overlays are drawn by draw only in NORMAL state: inverted when orientation is
		// negative, zero-gravity when it is exactly 0.
		this.invertedSprite = new SpriteActor("gamePack", "armyKittyInverted", x, y);
		this.zeroGravitySprite = new SpriteActor("gamePack", "armyKittyZerog", x, y);

		// Get the indicator
		this.indicator = (TimedEffectActor)EntityFactory.getInstance().acquireFree("Voyant");
		if (this.indicator != null) {
			this.indicator.setPosition(240, 285);
			this.indicator.setDuration(0.0f);

		}

	}

	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);

		// Overlays go on top of everything the parent drew, including the eyes.
		if ( (this.invertedSprite != null) && (this.orientation < 0) && (this.state == CatState.NORMAL))
			this.invertedSprite.draw(batch);

		if ( (this.zeroGravitySprite != null) && (this.orientation == 0) && (this.state == CatState.NORMAL))
			this.zeroGravitySprite.draw(batch);

	}

	@Override
	public void reset()
	{
		super.reset();
		// After a reset the sprites are scaled to 0.9, larger than the 0.65 the constructor
		// applies.
		this.scaleSprites(0.9f, 0.9f);
	}

	@Override
	public void scaleSprites(float scaleX, float scaleY)
	{
		// The parent's scaling runs first; origins are then set on these sprites only, so eyes2
		// and eyes3 keep whatever origin the parent's call left.
		super.scaleSprites(scaleX, scaleY);
		this.catBody.setOrigin(0.9f, 0.9f);
		this.grille.setOrigin(0.9f, 0.9f);
		this.catQueue.setOrigin(0.9f, 0.9f);
		this.eyes1.setOrigin(0.9f, 0.9f);
		this.eclairBlack.setOrigin(0.9f, 0.9f);
		this.eclairNormal.setOrigin(0.9f, 0.9f);
		if (this.invertedSprite != null)
			this.invertedSprite.setOrigin(0.9f, 0.9f);
		if (this.zeroGravitySprite != null)
			this.zeroGravitySprite.setOrigin(0.9f, 0.9f);
	}

}
