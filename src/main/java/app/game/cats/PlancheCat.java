/*
 * A physics-backed cat actor driven by a state machine. NORMAL and WAITING_TO_CHECK draw the plain
 * body, ZOMBIE draws the zombie set, and the two waiting-to-explode states flash and crackle until
 * explodeTimer runs out; EXPLODE and DONE then draw the grilled body with explosion and smoke.
 * Callers change state through setState, while update advances the timers, repositions the beams
 * each frame and switches to EXPLODE on its own. Sprites are moved only in setPosition, so they
 * stay put until it is called. reset puts the cat back in NORMAL with fresh timers.
 */
package app.game.cats;

import actors.EntityFactory;
import actors.SpriteActor;
import actors.TimedEffectActor;
import actors.Updatable;
import app.screen.AchievementManager;
import app.screen.SettingsManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import scene.SceneActor;
import sound.SoundManager;
import com.badlogic.gdx.math.MathUtils;

public class PlancheCat extends SceneActor implements Updatable
{
	/**
	 * update only ever moves the cat to EXPLODE; every other state comes from setState or reset.
	 */
	public enum CatState
	{
		NORMAL, ZOMBIE, WAITNG_TO_EXPLODE, WAITNG_TO_EXPLODE_RED, WAITING_TO_CHECK, EXPLODE, DONE
	}

	protected Lightning			rightBeam;
	protected GamePackSprite	eyes1;
	protected GamePackSprite	eyes2;
	protected GamePackSprite	eyes3;
	protected GamePackSprite	catBody;
	protected GamePackSprite	catQueue;
	protected GamePackSprite	eclairBlack;
	protected GamePackSprite	eclairNormal;
	protected GamePackSprite	grille;
	protected TimedEffectActor	blackExplosion;
	protected TimedEffectActor	electricA;
	protected TimedEffectActor	electricB;
	protected TimedEffectActor	smoke;
	protected Lightning			leftBeam;

	protected CatState			state					= CatState.NORMAL;
	protected TimedEffectActor	companionExplosion;
	protected TimedEffectActor	indicator;

	/**
	 * Alternates between 0 and 1 while waiting to explode and selects eclairNormal or eclairBlack
	 * in draw.
	 */
	int							frame					= 0;
	/**
	 * Counts down only in the two waiting states, so the cat explodes about 1.6 s after it starts
	 * waiting; reset restores it.
	 */
	protected float				explodeTimer			= 1.6f;
	/**
	 * The first flash flips after 0.03 s, later ones every 0.06 s.
	 */
	protected float				frameTimer				= 0.03f;
	/**
	 * Drives the eye frames; update refills it with 1 to 4 s whenever it drops below zero.
	 */
	protected float				eyeTimer				= 2.0f;

	/**
	 * Set when a ZOMBIE is turned back to NORMAL; companionExplosion is drawn for as long as it
	 * stays true, which is until reset.
	 */
	protected boolean			zombieMarked			= false;
	/**
	 * Read only when picking the beam anchor height in update.
	 */
	protected boolean			active;

	protected GamePackSprite	zombieBody;
	protected GamePackSprite	zombieQueue;
	protected GamePackSprite	zombieEyes1;
	protected GamePackSprite	zombieEyes2;

	public PlancheCat(float x, float y, boolean active)
	{
		// Loads the default sprite set through initSprites, then adds the zombie sprites, which
		// initSprites does not build.
		super("dynaCatPlanche", x, y, 60, 91);

		this.active = active;
		this.initSprites(x, y);

		this.zombieBody = new GamePackSprite("gamePack", "dynaCatZombie", 240, 285);
		this.zombieQueue = new GamePackSprite("gamePack", "dynaCatQueueZombie", 240, 285);
		this.zombieEyes1 = new GamePackSprite("gamePack", "yeuxZombie1", 240, 285);
		this.zombieEyes2 = new GamePackSprite("gamePack", "yeuxZombie2", 240, 285);

	}

	// Sprites and effects are left to the subclass
	public PlancheCat(String name, float x, float y, float width, float height, boolean active)
	{
		// A subclass using this constructor must assign every sprite and effect itself, since
		// resetEffects, update, draw and setPosition dereference them all without null checks,
		// apart from indicator.
		super(name, x, y, width, height);

		this.active = active;

		this.zombieBody = new GamePackSprite("gamePack", "dynaCatZombie", 240, 285);
		this.zombieQueue = new GamePackSprite("gamePack", "dynaCatQueueZombie", 240, 285);
		this.zombieEyes1 = new GamePackSprite("gamePack", "yeuxZombie1", 240, 285);
		this.zombieEyes2 = new GamePackSprite("gamePack", "yeuxZombie2", 240, 285);
	}

	public void resetEffects()
	{
		// Called from reset so that no beam sound keeps playing into the next round.
		this.leftBeam.stopSound();
		this.rightBeam.stopSound();
	}

	protected void drawExploding(Batch batch)
	{

		this.grille.draw(batch);
		this.drawEyes(batch);
		this.blackExplosion.draw(batch);
		this.smoke.draw(batch);

	}

	protected void drawNormal(Batch batch)
	{
		// The indicator is drawn first so the body covers it, and only in WAITING_TO_CHECK; it can
		// be null, so it is guarded.
		if ( (this.indicator != null) && (this.state == CatState.WAITING_TO_CHECK)) {
			this.indicator.draw(batch);
		}

		this.catQueue.draw(batch);
		this.catBody.draw(batch);
		this.drawEyes(batch);
	}

	protected void drawZombie(Batch batch)
	{
		this.zombieQueue.draw(batch);
		this.zombieBody.draw(batch);
		this.drawZombieEyes(batch);
	}

	protected void drawEyes(Batch batch)
	{
		// Example: after a refill to 2.0, eyes1 shows until the timer reaches 0.15, eyes2 from
		// 0.15 down to 0.1, and eyes3 for the last 0.1 s before update refills it.
		if (this.eyeTimer < 0.1f) {
			this.eyes3.draw(batch);
		} else if (this.eyeTimer < 0.15f) {
			this.eyes2.draw(batch);
		} else {
			this.eyes1.draw(batch);
		}
	}

	protected void drawZombieEyes(Batch batch)
	{
		// The shortest phase reuses the normal eyes3 sprite; the other two phases use the zombie
		// eyes.
		if (this.eyeTimer < 0.1f) {
			this.eyes3.draw(batch);
		} else if (this.eyeTimer < 0.15f) {
			this.zombieEyes2.draw(batch);
		} else {
			this.zombieEyes1.draw(batch);
		}
	}

	public CatState getState()
	{
		return this.state;
	}

	protected void initSprites(float x, float y)
	{
		// The same physics values are restored in reset.
		super.setDensity(1.0f);
		super.setFriction(0.2f);
		super.setRestitution(0.3f);

		this.blackExplosion = new TimedEffectActor("particles/explosionDynaBlack", "particles", x, y);
		this.companionExplosion = new TimedEffectActor("particles/explosionDynaCompanion", "particles", x, y);

		// Beams start disabled at placeholder endpoints; setState and update give them real
		// endpoints.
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
		this.catBody = new GamePackSprite("gamePack", "dynaCat", 240, 285);
		this.catQueue = new GamePackSprite("gamePack", "dynaCatQueue", 240, 285);
		this.eclairBlack = new GamePackSprite("gamePack", "dynaCatEclairBlack", 240, 285);
		this.eclairNormal = new GamePackSprite("gamePack", "dynaCatEclairNormal", 240, 285);
		this.grille = new GamePackSprite("gamePack", "dynaCatGrille", 240, 285);
		this.eyes1 = new GamePackSprite("gamePack", "yeux1", 240, 285);
		this.eyes2 = new GamePackSprite("gamePack", "yeux2", 240, 285);
		this.eyes3 = new GamePackSprite("gamePack", "yeux3", 240, 285);

		this.invertedSprite = new SpriteActor("gamePack", "dynaCatPlancheInverted", x, y);
		this.zeroGravitySprite = new SpriteActor("gamePack", "dynaCatPlancheZerog", x, y);

		// Get the indicator
		this.indicator = (TimedEffectActor)EntityFactory.getInstance().acquireFree("Voyant");
		if (this.indicator != null) {
			this.indicator.setPosition(240, 285);
			this.indicator.setDuration(0.0f);

		}

	}

	public void kick()
	{
		Body body = this.getBody();

		// Each impulse component is drawn from [-0.4, 0.4]. It is applied at a point up to 10
		// units off the actor on each axis, divided by 100. For example, an actor at (250, 300)
		// with offsets (4, -6) gives the point (2.54, 2.94). Applying it off the body's centre of
		// mass can add spin as well as push.
		float impulse1 = MathUtils.random( -0.4f, 0.4f);
		float impulse2 = MathUtils.random( -0.4f, 0.4f);

		float x = this.getX() + MathUtils.random( -10, 10);
		float y = this.getY() + MathUtils.random( -10, 10);
		body.applyLinearImpulse(impulse1, impulse2, x / 100.0f, y / 100.0f, true);
	}

	public void setState(CatState state)
	{
		// This check reads the old state before it is overwritten. Only a change from ZOMBIE to
		// NORMAL sets off companionExplosion at the cat and marks it.
		if ( (this.state == CatState.ZOMBIE) && (state == CatState.NORMAL)) {
			this.companionExplosion.setPosition(this.getX(), this.getY());
			this.companionExplosion.setDuration(0.0f);
			this.zombieMarked = true;
		}
		// Don't overwrite the WAITNG_TO_EXPLODE state
		if ( (this.state == CatState.WAITNG_TO_EXPLODE) || (this.state == CatState.WAITNG_TO_EXPLODE_RED))
			return;

		// Once either waiting state is reached, every later setState is ignored; only update,
		// moving to EXPLODE, or reset can leave it.
		this.state = state;
		if (state == CatState.WAITNG_TO_EXPLODE) {

			// Achievements are reported each time this state is actually entered, not on ignored
			// calls.
			AchievementManager.getInstance().unlock(AchievementManager.Achievement.FIRSTBBQ);
			AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.KITTYSBURNING);

			// The first endpoints run between the cat and (338, 430), with y mirrored as 640 -
			// getY(). For example, a cat at y = 200 is at beam height 440. update replaces these
			// endpoints every frame.
			this.leftBeam.setEndpoints(this.getX(), 640 - this.getY(), 338, 430);
			this.leftBeam.setEnabled(true);
			this.rightBeam.setEndpoints(338, 430, this.getX(), 640 - this.getY());
			this.rightBeam.setEnabled(true);

			this.electricA.setPosition(this.getX(), this.getY());
			this.electricA.setDuration(0.0f);

			this.electricB.setPosition(this.getX(), this.getY());
			// MathUtils.random(0.1f) gives a value in [0, 0.1), so electricB does not start in
			// step with electricA.
			this.electricB.setDuration(MathUtils.random(0.1f));

		} else if (state == CatState.WAITNG_TO_EXPLODE_RED) {

			// The red variant gets the electric effects but no beams; draw also skips beams for
			// it.
			this.electricA.setPosition(this.getX(), this.getY());
			this.electricA.setDuration(0.0f);

			this.electricB.setPosition(this.getX(), this.getY());
			this.electricB.setDuration(MathUtils.random(0.1f));
		}
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	@Override
	public void update(float delta)
	{
		super.update(delta);

		// Advances in every state, so a companion explosion started by setState plays out even
		// after further state changes.
		this.companionExplosion.advance(delta);

		// Example: at 60 frames per second, a timer of 2.0 drops below zero after about 120 frames
		// and is then refilled.
		this.eyeTimer -= delta;
		if (this.eyeTimer < 0.0f)
			this.eyeTimer = MathUtils.random(1.0f, 4.0f);

		if (this.state == CatState.NORMAL) {
			this.blackExplosion.advance(delta);
			this.smoke.advance(delta);
		}

		if ( (this.state == CatState.WAITNG_TO_EXPLODE) || (this.state == CatState.WAITNG_TO_EXPLODE_RED)) {

			this.frameTimer -= delta;
			if (this.frameTimer < 0.0f) {
				// frame toggles 0, 1, 0, and so on, with the timer reloaded to 0.06 on each flip.
				this.frame = (this.frame + 1) % 2;
				this.frameTimer = 0.06f;
			}

			// Example: an active cat at y = 500 gives 640 - 500 = 140, which is below 160, so the
			// beams anchor at -120; otherwise they anchor at 440.
			int lightningHeight = 0;
			// The beam anchor height depends on how high the active cat is
			if (this.active && ( ( (640 - this.getY()) < 160)))
				lightningHeight = -120;
			else
				lightningHeight = 440;

			// up to -138
			if (this.getX() <= -138) {
				// Beams are anchored to the 250-unit band of x that holds the cat. rightBeam
				// starts at the band's lower edge and leftBeam ends 226 units past it, except the
				// top band, which ends 238 past. Both meet the cat 10 units to either side of it.
				this.rightBeam.setEndpoints( -388, lightningHeight, this.getX() - 10, 640 - this.getY());
				this.rightBeam.update(delta);

				this.leftBeam.setEndpoints(this.getX() + 10, 640 - this.getY(), -162, lightningHeight);
				this.leftBeam.update(delta);
			}
			// -138 to 112
			else if ( ( -138 < this.getX()) && (this.getX() <= 112)) {
				this.rightBeam.setEndpoints( -138, lightningHeight, this.getX() - 10, 640 - this.getY());
				this.rightBeam.update(delta);

				this.leftBeam.setEndpoints(this.getX() + 10, 640 - this.getY(), 88, lightningHeight);
				this.leftBeam.update(delta);
			}
			// 112 to 362
			else if ( (112 < this.getX()) && (this.getX() <= 362)) {
				// Example: x = 200 falls in (112, 362], so rightBeam runs from (112, h) to (190,
				// 640 - y) and leftBeam from (210, 640 - y) to (338, h).
				this.rightBeam.setEndpoints(112, lightningHeight, this.getX() - 10, 640 - this.getY());
				this.rightBeam.update(delta);

				this.leftBeam.setEndpoints(this.getX() + 10, 640 - this.getY(), 338, lightningHeight);
				this.leftBeam.update(delta);
			}
			// 362 to 612
			else if ( ( (362 < this.getX()) && (this.getX() <= 612))) {
				this.rightBeam.setEndpoints(362, lightningHeight, this.getX() - 10, 640 - this.getY());
				this.rightBeam.update(delta);

				this.leftBeam.setEndpoints(this.getX() + 10, 640 - this.getY(), 588, lightningHeight);
				this.leftBeam.update(delta);

			}
			// 612 to upward
			else if ( (612 < this.getX())) {
				this.rightBeam.setEndpoints(612, lightningHeight, this.getX() - 10, 640 - this.getY());
				this.rightBeam.update(delta);

				this.leftBeam.setEndpoints(this.getX() + 10, 640 - this.getY(), 850, lightningHeight);
				this.leftBeam.update(delta);
			}

			this.electricA.setPosition(this.getX(), this.getY());
			this.electricA.update(delta);

			this.electricB.setPosition(this.getX(), this.getY());
			this.electricB.update(delta);

			// Whenever isComplete reports an electric effect finished, it gets a new random
			// duration below 0.1.
			if (this.electricA.isComplete()) {
				this.electricA.setDuration(MathUtils.random(0.1f));
			}

			if (this.electricB.isComplete()) {
				this.electricB.setDuration(MathUtils.random(0.1f));
			}

			this.explodeTimer -= delta;
			// The switch to EXPLODE happens here without setState. That is the only way out of the
			// waiting states besides reset, since setState refuses to leave them.
			if (this.explodeTimer < 0.0f) {
				this.state = CatState.EXPLODE;
				this.leftBeam.setEnabled(false);
				this.rightBeam.setEnabled(false);

				this.blackExplosion.setPosition(this.getX(), this.getY());
				// Smoke lands up to 30 units off the cat on each axis.
				this.smoke.setPosition(this.getX() + MathUtils.random( -30, 30), this.getY() + MathUtils.random( -30, 30));
				this.blackExplosion.setDuration(0.0f);
				this.smoke.setDuration(0.0f);
				if (SettingsManager.getInstance().getSoundOn()) {
					Sound sound = SoundManager.getInstance().getSound("explosionDyna");
					// play returns the instance id that setPitch needs to raise this playback's
					// pitch to 1.4. The cat sound index is an inclusive random 1 to 3, played at
					// volume 0.8, pitch 1.9 and centre pan.
					sound.setPitch(sound.play(0.5f), 1.4f);
					int soundIndex = MathUtils.random(1, 3);
					SoundManager.getInstance().getSound("cat" + soundIndex).play(0.8f, 1.9f, 0.0f);
				}

			}
		}

		// Smoke is updated only in DONE, while blackExplosion is updated in every state.
		if (this.state == CatState.DONE)
			this.smoke.update(delta);

		this.blackExplosion.update(delta);

		if (this.indicator != null) {
			this.indicator.advance(delta);

		}

	}

	@Override
	public void dispose()
	{
		super.dispose();
		this.blackExplosion.dispose();
	}

	@Override
	public void draw(Batch batch)
	{
		if ( (this.state == CatState.WAITNG_TO_EXPLODE) || (this.state == CatState.WAITNG_TO_EXPLODE_RED)) {
			// The base actor is drawn first, then the flash frame chosen by frame on top of it.
			super.draw(batch);

			switch (this.frame) {
				case 0:
					this.eclairNormal.draw(batch);
					break;
				case 1:
					this.eclairBlack.draw(batch);
					break;
			}

			// Beams are drawn only in the plain waiting state, matching setState, which enables
			// them only there.
			if (this.state == CatState.WAITNG_TO_EXPLODE) {
				this.leftBeam.draw(batch);
				this.rightBeam.draw(batch);
			}
			this.electricA.draw(batch);
		} else {
			// EXPLODE and DONE both fall to drawExploding.
			super.draw(batch);
			if (this.state == CatState.NORMAL || this.state == CatState.WAITING_TO_CHECK)
				this.drawNormal(batch);
			else if (this.state == CatState.ZOMBIE)
				this.drawZombie(batch);
			else
				this.drawExploding(batch);
		}

		// Drawn last so it stays above whichever body set is showing.
		if (this.zombieMarked)
			this.companionExplosion.draw(batch);
	}

	@Override
	public void reset()
	{
		super.reset();

		// The state is set directly rather than through setState, which would refuse to leave a
		// waiting state.
		this.zombieMarked = false;
		this.resetEffects();
		this.state = CatState.NORMAL;

		super.setDensity(1.0f);
		super.setFriction(0.2f);
		super.setRestitution(0.3f);

		this.explodeTimer = 1.6f;
		this.frameTimer = 0.03f;
		// Each cat restarts its eye cycle from its own random 1 to 4 s instead of a fixed 2.0.
		this.eyeTimer = MathUtils.random(1.0f, 4.0f);

		// Effects are parked at (-1000, -1000), the same placeholder position the beams are built
		// with.
		this.blackExplosion.setPosition( -1000, -1000);
		this.companionExplosion.setPosition( -1000, -1000);

		this.electricA.setPosition( -1000, -1000);
		this.electricB.setPosition( -1000, -1000);
		this.smoke.setPosition( -1000, -1000);
	}

	@Override
	public void setPosition(float x, float y)
	{
		// The rotation is read after super.setPosition, so every sprite copies the actor's current
		// position and rotation.
		super.setPosition(x, y);
		this.eyes1.setPosition(this.getX(), this.getY());
		this.eyes1.setRotation(this.getRotation());

		this.eyes2.setPosition(this.getX(), this.getY());
		this.eyes2.setRotation(this.getRotation());

		this.eyes3.setPosition(this.getX(), this.getY());
		this.eyes3.setRotation(this.getRotation());

		this.zombieEyes1.setPosition(this.getX(), this.getY());
		this.zombieEyes1.setRotation(this.getRotation());

		this.zombieEyes2.setPosition(this.getX(), this.getY());
		this.zombieEyes2.setRotation(this.getRotation());

		this.catQueue.setPosition(this.getX(), this.getY());
		this.catQueue.setRotation(this.getRotation());

		this.zombieQueue.setPosition(this.getX(), this.getY());
		this.zombieQueue.setRotation(this.getRotation());

		this.catBody.setPosition(this.getX(), this.getY());
		this.catBody.setRotation(this.getRotation());

		this.zombieBody.setPosition(this.getX(), this.getY());
		this.zombieBody.setRotation(this.getRotation());

		this.eclairBlack.setPosition(this.getX(), this.getY());
		this.eclairBlack.setRotation(this.getRotation());

		this.eclairNormal.setPosition(this.getX(), this.getY());
		this.eclairNormal.setRotation(this.getRotation());

		this.grille.setPosition(this.getX(), this.getY());
		this.grille.setRotation(this.getRotation());

		// The companion explosion always follows the cat; the black explosion and smoke follow
		// only after exploding.
		this.companionExplosion.setPosition(this.getX(), this.getY());

		// Keep the explosion effects on the cat once it has exploded
		if ( (this.state == CatState.EXPLODE) || (this.state == CatState.DONE)) {
			this.blackExplosion.setPosition(this.getX(), this.getY());
			// Each call picks a new random offset of up to 30 units, so the smoke shifts around
			// the cat as it moves.
			this.smoke.setPosition(this.getX() + MathUtils.random( -30, 30), this.getY() + MathUtils.random( -30, 30));
		}

		if (this.indicator != null)
			this.indicator.setPosition(this.getX(), this.getY());

	}

}
