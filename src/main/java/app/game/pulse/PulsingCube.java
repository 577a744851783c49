/*
 * Runs a 58x58 physics cube (density 1, friction 0.2, restitution 0.3) that carries a pulsing star
 * sprite and a timed explosion effect. update first advances the parent, then either ties the
 * star's origin to fadeScale or steps a two-state pulse, and always updates the explosion. draw
 * shows cube and star while no anchor is set, and only the explosion once attachTo has set one.
 * reset restores the constructor's size, physics values and pulse state, and setPosition and
 * setRotation pass through to the star so it follows the body.
 */
package app.game.pulse;

import actors.SpriteActor;
import actors.TimedEffectActor;
import actors.Offsets;

import game.cube.noir.AbstractNoirCube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;

public class PulsingCube extends AbstractNoirCube {
    /**
     * Null while the cube is free; attachTo sets it and reset clears it, and draw picks its branch
     * on it.
     */
    protected PulsingCube anchor = null;

    protected float power, maxForce;
    protected float animalPower, maxPower;

    protected SpriteActor sprite;
    protected float scale;

    protected PulseState pulseState;

    protected TimedEffectActor explosion;

    public PulsingCube(float gridX, float gridY, float power, float maxForce) {
        super("cubeOrange1x1", gridX, gridY, 58.0f, 58.0f);
        setDensity(1.0f);
        setFriction(0.2f);
        setRestitution(0.3f);

        this.power = power;
        this.maxForce = maxForce;

        // Both start as copies of the constructor values and change afterwards only through their
        // own setters.
        this.animalPower = this.power;
        this.maxPower = this.maxForce;

        sprite = new SpriteActor("gamePack", "cubeEtoile", gridX, gridY);

        scale = 1.0f;
        // Starting at 1.0 in SHRINKING means the first pulse falls toward 0.8 before it grows.
        pulseState = PulseState.SHRINKING;

        explosion = new TimedEffectActor("particles/explosion", "particles", gridX, gridY);

        invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", gridX, gridY);
        zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", gridX, gridY);
    }

    public PulsingCube getAnchor() {
        return anchor;
    }

    public float getPower() { return power; }

    public float getAnimalPower() { return animalPower; }

    public float getMaxForce() { return maxForce; }

    public float getMaxPower() { return maxPower; }

    public void attachTo(PulsingCube anchor) {
        this.anchor = anchor;
        // The explosion is placed at the cube's current position with zero duration, and from here
        // on draw shows only the explosion.
        explosion.setPosition(getX(), getY());
        explosion.setDuration(0.0f);
    }

    public void setPower(float power) { this.power = power; }

    public void setAnimalPower(float animalPower) { this.animalPower = animalPower; }

    public void setMaxForce(float maxForce) { this.maxForce = maxForce; }

    public void setMaxPower(float maxPower) { this.maxPower = maxPower; }

    @Override
    public void update(float delta) {
        super.update(delta);

        // The star pulse runs only while exploding or when fadeScale is 0 or less; otherwise the
        // origin follows fadeScale.
        if (!held && fadeScale > 0.0f) {
            sprite.setOrigin(fadeScale, fadeScale);
        } else {
            // Star pulses between 0.8 and 1.1, growing fast and shrinking slowly
            switch (pulseState) {
                case GROWING:
                    // Each overshoot is clamped to the bound and flips the state, so scale stays
                    // within 0.8 to 1.1; a step that reaches 1.13 is set to 1.1 and shrinking
                    // begins.
                    scale = Offsets.linearOffset(delta, scale, 10.0f);
                    if (scale > 1.1f) {
                        scale = 1.1f;
                        pulseState = PulseState.SHRINKING;
                    }
                    break;
                case SHRINKING:
                    scale = Offsets.linearOffset(delta, scale, -0.7f);
                    if (scale < 0.8f) {
                        scale = 0.8f;
                        pulseState = PulseState.GROWING;
                    }
                    break;
            }

            sprite.setOrigin(scale, scale);
        }

        // Runs on every frame whichever branch was taken above.
        explosion.update(delta);
    }

    @Override
    public void draw(Batch batch) {
        if (anchor == null) {
            super.draw(batch);
            sprite.draw(batch);
            // While unanchored, the explosion is advanced by the frame delta from Gdx.graphics but
            // is not drawn.
            explosion.advance(Gdx.graphics.getDeltaTime());
        } else {
            explosion.draw(batch);
        }
    }

    @Override
    public void reset() {
        super.reset();
        setWidth(58.0f);
        setHeight(58.0f);
        anchor = null;
        setDensity(1.0f);
        setFriction(0.2f);
        setRestitution(0.3f);
        // Parks the explosion at -1000,-1000 until the next attachTo moves it back to the cube.
        explosion.setPosition(-1000.0f, -1000.0f);
        sprite.setOrigin(fadeScale, fadeScale);
        // Restarts the pulse exactly as the constructor does.
        scale = 1.0f;
        pulseState = PulseState.SHRINKING;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Keeps the star at the body's position; setRotation below does the same for its angle.
        sprite.setPosition(x, y);
    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);

        sprite.setRotation(rotation);
    }

    public enum PulseState { GROWING, SHRINKING }
}
