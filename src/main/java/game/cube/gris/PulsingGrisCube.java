/*
 * A 58 by 58 grey cube with a pulsing star overlay that explodes when touched. update ties the
 * star to fadeScale while the cube is free and still visible; otherwise it swings the star between
 * shrinkScale and growScale. touch places and starts the explosion, may vibrate, and switches draw
 * from cube art to particles until reset. The power and maxForce pair and the animalPower and
 * maxPower pair start equal and are then read and written separately.
 */
package game.cube.gris;

import actors.Offsets;
import actors.SpriteActor;
import actors.TimedEffectActor;

import app.screen.SettingsManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;

public class PulsingGrisCube extends AbstractGrisCube {
       
    protected TimedEffectActor explosionParticles;
    
    protected SpriteActor etoileSprite;
    
    /**
     * The star's current pulse scale, written into its origin at the end of each pulsing update.
     */
    protected float scale;
    
    /**
     * Pulse bounds: growing stops at 1.1 and shrinking at 0.8, and each clamp flips pulseState.
     */
    protected float growScale = 1.1f;
    protected float shrinkScale = 0.8f;
    
    protected PulseState pulseState;
    /**
     * Set by touch and cleared only by reset. While it is true, draw shows nothing but the
     * explosion particles.
     */
    protected boolean touched = false;
    
    protected float power;
    protected float maxForce;
    
    protected float animalPower;
    protected float maxPower;
    
    public enum PulseState {
        GROWING, SHRINKING
    };
    
    public PulsingGrisCube(float x, float y, float power, float maxForce) {
        // The region and the 58 by 58 size are fixed; power and maxForce are stored for the pieces
        // and again for the animals.
        super("cubegris_xl", x, y, 58, 58);
        this.power = power;
        this.maxForce = maxForce;
        this.animalPower = power;
        this.maxPower = maxForce;
        
        this.etoileSprite = new SpriteActor("gamePack", "cubeEtoile", x, y);
        
        this.scale = 1.0f;
        // Starting at 1.0 and shrinking, the first cycle runs down to 0.8 before it grows.
        this.pulseState = PulseState.SHRINKING;
        
        this.explosionParticles = new TimedEffectActor("particles/explosionDyna", "particles", x, y);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", x, y);
    }
    
    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair", x, y);
    }

    public void touch() {
        // The explosion is placed where the cube is now and stays there, because setPosition moves
        // only the body, eclair and star.
        this.explosionParticles.setPosition(this.getX(), this.getY());
        this.explosionParticles.setDuration(0);
        this.touched = true;
        
        // Gdx.input.vibrate takes milliseconds, so this is a 90 ms buzz, and only when the
        // vibration setting is on.
        if (SettingsManager.getInstance().getVibrationOn()) {
        	Gdx.input.vibrate(90);
        }
    }
    
    public float getPower() {
        return this.power;
    }

    public float getAnimalPower() {
        return this.animalPower;
    }

    public float getMaxForce() {
        return this.maxForce;
    }

    public float getMaxPower() {
        return this.maxPower;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public void setAnimalPower(float animalPower) {
        this.animalPower = animalPower;
    }

    public void setMaxForce(float maxForce) {
        this.maxForce = maxForce;
    }

    public void setMaxPower(float maxPower) {
        this.maxPower = maxPower;
    }
    
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        
        // When the cube is not held and fadeScale is above 0, the star follows the fade; when it
        // is held, or fadeScale is 0 or less, it pulses.
        if (!this.held && this.fadeScale > 0) {
            this.etoileSprite.setOrigin(this.fadeScale, this.fadeScale);
        } else {
            // The star oscillates between shrinkScale and growScale
            switch (this.pulseState) {
                case GROWING:
                    this.scale = Offsets.linearOffset(deltaTime, this.scale, 10);
                    
                    // Overshoot is clamped: a step that reaches 1.13 is set back to 1.1 and the
                    // state turns to SHRINKING.
                    if (this.scale > this.growScale) {
                        this.scale = this.growScale;
                        this.pulseState = PulseState.SHRINKING;
                    }
                    
                    break;
                    
                case SHRINKING:
                    this.scale = Offsets.linearOffset(deltaTime, this.scale, -0.7f);
                    
                    // Undershoot is clamped the same way: a step to 0.78 becomes 0.8 and growing
                    // resumes.
                    if (this.scale < this.shrinkScale) {
                        this.scale = this.shrinkScale;
                        this.pulseState = PulseState.GROWING;
                    }
                    
                    break;
            }
            
            this.etoileSprite.setOrigin(this.scale, this.scale);
        }
        
        // The particles advance every frame, whether or not the cube has been touched.
        this.explosionParticles.update(deltaTime);
    }

    @Override
    public void draw(Batch batch) {
        // super.draw is not called, so the body sprite and the eclair are drawn here directly.
        if (!this.touched) {
            // With fadeScale at 0 or less, the body is skipped but the star and eclair still draw.
            if (this.fadeScale > 0) {
                // Pulling the position from the body makes the overridden setPosition and
                // setRotation move the star and eclair with the body.
                this.setPosition(this.physics.getX(), this.physics.getY());
                // Re-applying the current rotation pushes it through the overrides to the star and
                // eclair.
                this.setRotation(this.getRotation());
                
                // The actor's origin values serve as the body sprite's scale, matching how the
                // overlays receive fadeScale through setOrigin.
                this.sprite.setScale(this.getOriginX(), this.getOriginY());
                this.sprite.draw(batch);
            }
            
            this.etoileSprite.draw(batch);
            this.eclairSprite.draw(batch);
        } else {
            this.explosionParticles.draw(batch);
        }
    }

    @Override
    public void reset() {
        super.reset();
        
        this.setWidth(58);
        this.setHeight(58);
        
        this.touched = false;
        // Clearing touched and resetting the particles lets a reused cube draw its art again.
        this.explosionParticles.reset();
        
        this.etoileSprite.setOrigin(this.fadeScale, this.fadeScale);
        
        // The pulse restarts as in the constructor: 1.0 and shrinking.
        this.scale = 1.0f;
        this.pulseState = PulseState.SHRINKING;
    }
    
    @Override 
    public void setPosition(float x, float y) {
        // super moves the body and the eclair, and the star is moved here as well.
        super.setPosition(x, y);
        
        this.etoileSprite.setPosition(x, y);
    }
    
    @Override 
    public void setRotation(float angle) {
        super.setRotation(angle);
        
        this.etoileSprite.setRotation(angle);
    }
}
