/*
 * Configures the zombie cat variant on PlancheCat, with its own body, tail and eye regions and the
 * same pattern of beam, particle and indicator setup. initSprites must finish before setScale,
 * because the setScale override sets fixed scales on the sprites that it creates.
 */
package app.game.cats;

import actors.EntityFactory;
import actors.TimedEffectActor;

/**
 * Zombie dyna cat variant
 */
public class ZombieDynaCat extends PlancheCat
{
	public ZombieDynaCat(float initialX, float initialY, boolean facingLeft)
	{
		super("dynaCatPlanche", initialX, initialY, 60, 91, facingLeft);
		// create sprites
		initSprites(initialX, initialY);
		// scale down
		setScale(0.65f, 0.65f);
	}

	@Override
	protected void initSprites(float centerX, float centerY)
	{
		setDensity(1f);
		setFriction(0.2f);
		setRestitution(0.3f);

		// particle explosions
		blackExplosion = new TimedEffectActor("particles/explosionDynaBlack", "particles", centerX, centerY);
		companionExplosion = new TimedEffectActor("particles/explosionDynaCompanion", "particles", centerX, centerY);

		// electric beams
		leftBeam = new Lightning(-1000, -1000, -1300, -1000);
		// Beams start disabled. Once they are enabled, the 0..0 second range makes the off phase
		// last a single update, and each on phase lasts 1 to 2 seconds.
		leftBeam.setEnabled(false);
		leftBeam.setFirstRange(1.0f, 2.0f);
		leftBeam.setSecondRange(0.0f, 0.0f);
		leftBeam.setSparkRadius(10.0f);

		rightBeam = new Lightning(-1000, -1000, -1300, -1000);
		rightBeam.setEnabled(false);
		rightBeam.setFirstRange(1.0f, 2.0f);
		rightBeam.setSecondRange(0.0f, 0.0f);
		rightBeam.setSparkRadius(10.0f);

		// more particle effects
		electricA = new TimedEffectActor("particles/electric", "particles", centerX, centerY);
		electricB = new TimedEffectActor("particles/electric", "particles", centerX, centerY);
		smoke = new TimedEffectActor("particles/fumeeChat", "particles", centerX, centerY);

		// create body segments
		catBody = new GamePackSprite("gamePack", "dynaCatZombie", 240, 285);
		catQueue = new GamePackSprite("gamePack", "dynaCatQueueZombie", 240, 285);
		eclairBlack = new GamePackSprite("gamePack", "dynaCatEclairBlack", 240, 285);
		eclairNormal = new GamePackSprite("gamePack", "superKitty", 240, 285);
		grille = new GamePackSprite("gamePack", "dynaCatGrille", 240, 285);
		// Both eye slots use the same yeuxZombie1 region; only the scales set in setScale, 0.85
		// and 0.75, tell them apart.
		eyes1 = new GamePackSprite("gamePack", "yeuxZombie1", 240, 285);
		eyes2 = new GamePackSprite("gamePack", "yeuxZombie1", 240, 285);
		eyes3 = new GamePackSprite("gamePack", "yeux3", 240, 285);

		// indicator sprite
		indicator = (TimedEffectActor)EntityFactory.getInstance().acquireFree("Voyant");
		// acquireFree may return null, so the indicator is only positioned when one was obtained.
		if(indicator != null)
		{
			// set position
			indicator.setPosition(240, 285);
			indicator.setDuration(0);
		}
	}

	@Override
	public void reset()
	{
		// drawScale is set after the parent reset so this value wins.
		super.reset();
		// cat-related scale here
		this.drawScale = 0.9f;
	}

	@Override
	public void setScale(float xScale, float yScale)
	{
		// Only the parent receives the given scale; the parts keep fixed values, so the
		// constructor's 0.65 still leaves the grille and eclairBlack at 1.1.
		super.setScale(xScale, yScale);

		// scale body parts
		catBody.setScale(0.85f, 0.85f);
		grille.setScale(1.1f, 1.1f);
		catQueue.setScale(0.9f, 0.9f);

		// scale eyes
		eyes1.setScale(0.85f, 0.85f);
		eyes2.setScale(0.75f, 0.75f);

		eclairBlack.setScale(1.1f, 1.1f);
		eclairNormal.setScale(0.9f, 0.9f);
	}
}
