/*
 * Ball that layers a second sprite, cube, beneath its own sprite and can explode into a timed
 * effect. update drives a two-state pulse of the cube between 0.75 and 1.05 while the ball is held
 * or faded out; otherwise the cube follows fadeScale. draw shows the ball's layers, or only the
 * explosion once explode() has run. reset returns the pulse, the explosion and the exploded flag
 * to their starting state, so an instance can be reused.
 */
package game.ball;

import actors.Offsets;
import actors.SpriteActor;
import actors.TimedEffectActor;

import app.screen.SettingsManager;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.Batch;

public class PulsingBall extends Ball {

    protected TimedEffectActor explosion;
    protected float power;
    protected float animalPower;
    protected float maxForce;
    protected float maxPower;

    protected SpriteActor cube;
    /**
     * Starts at 1 and stays within 0.75 to 1.05, because each overshoot is clamped in update.
     */
    protected float pulseScale;
    protected PulseState pulseState;
    /**
     * When true, draw shows only the explosion; only reset clears it.
     */
    protected boolean exploded = false;

    /**
     * power and maxForce are stored for the pieces and again for the animals. The pulse starts at 1
     * and shrinking, the same state reset() restores.
     */
    public PulsingBall(float x, float y, float power, float maxForce) {
        super("boulegrise1x1_xl", x, y, 30);

        this.power = power;
        this.maxForce = maxForce;
        animalPower = power;
        maxPower = maxForce;

        cube = new SpriteActor("gamePack", "cubeEtoile", x, y);
        pulseScale = 1f;
        pulseState = PulseState.SHRINKING;

        explosion = new TimedEffectActor("particles/explosionDyna", "particles", x, y);
    }

    @Override
    protected void createSprite(float x, float y) {
        // sprite defined in the base class
        sprite = new SpriteActor("gamePack", "bouleEclair", x, y);
    }

    /**
     * Places the effect at the ball's current position and sets its duration to 0; it vibrates for
     * 90 ms only when the vibration setting is on.
     */
    public void explode() {
        explosion.setPosition(getX(), getY());
        explosion.setDuration(0);
        exploded = true;

        if (SettingsManager.getInstance().getVibrationOn()) {
            Gdx.input.vibrate(90);
        }
    }

    public float getPower() {
        return power;
    }

    public float getAnimalPower() {
        return animalPower;
    }

    public float getMaxForce() {
        return maxForce;
    }

    public float getMaxPower() {
        return maxPower;
    }

    public void setPower(float f) {
        power = f;
    }

    public void setAnimalPower(float f) {
        animalPower = f;
    }

    public void setMaxForce(float f) {
        maxForce = f;
    }

    public void setMaxPower(float f) {
        maxPower = f;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The pulse runs while the ball is held or when fadeScale is not positive, NaN included,
        // since !(NaN > 0) is true.
        if (held || !(fadeScale > 0)) {
            switch (pulseState) {
                case GROWING -> {
                    pulseScale = Offsets.linearOffset(delta, pulseScale, 10);
                    // Growing uses rate 10 and shrinking uses -0.7, so the cube swells quickly and
                    // deflates slowly. Example: a step that lands at 1.08 is clamped to 1.05, and
                    // the state switches to SHRINKING.
                    if (pulseScale > 1.05f) {
                        pulseScale = 1.05f;
                        pulseState = PulseState.SHRINKING;
                    }
                }
                case SHRINKING -> {
                    pulseScale = Offsets.linearOffset(delta, pulseScale, -0.7f);
                    if (pulseScale < 0.75f) {
                        pulseScale = 0.75f;
                        pulseState = PulseState.GROWING;
                    }
                }
            }
            cube.setOrigin(pulseScale, pulseScale);
        } else {
            cube.setOrigin(fadeScale, fadeScale);
        }

        // The explosion is updated every frame, whatever the pulse or exploded state.
        explosion.update(delta);
    }

    @Override
    public void draw(Batch batch) {
        if (!exploded) {
            if (fadeScale > 0) {
                // Each visible frame copies the physics position onto the ball;
                // setRotation(getRotation()) reapplies the current angle so the overrides push it
                // to the sprite and the cube.
                setPosition(physics.getX(), physics.getY());
                setRotation(getRotation());
                body.setScale(getOriginX(), getOriginY());
                body.draw(batch);
            }

            // The cube is drawn before sprite, so sprite lies on top; both are drawn even when
            // fadeScale is not positive.
            cube.draw(batch);
            sprite.draw(batch);
        } else {
            explosion.draw(batch);
        }
    }

    @Override
    public void reset() {
        // super.reset() runs first, so the cube takes fadeScale as super.reset() leaves it.
        super.reset();
        exploded = false;
        explosion.reset();
        cube.setOrigin(fadeScale, fadeScale);
        pulseScale = 1f;
        pulseState = PulseState.SHRINKING;
    }

    @Override
    public void setPosition(float x, float y) {
        // Extends Ball's override so that the cube moves with the ball and its sprite.
        super.setPosition(x, y);
        cube.setPosition(x, y);
    }

    @Override
    public void setRotation(float degrees) {
        // Extends Ball's override so that the cube turns with the ball and its sprite.
        super.setRotation(degrees);
        cube.setRotation(degrees);
    }

    public enum PulseState {
        GROWING, SHRINKING
    }
}
