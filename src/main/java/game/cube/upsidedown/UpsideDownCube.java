/*
 * A 58 by 58 grey cube that flips world gravity. invertGravity negates the physics world's
 * vertical gravity, starts the inverted particles where the cube is, plays a sound if enabled and
 * marks the cube inverted; after that, draw shows only those particles. Until then the front
 * sprite spins on each update and also turns with the body through setRotation, which adds only
 * the change in angle.
 */
package game.cube.upsidedown;

import actors.Offsets;
import actors.SpriteActor;
import actors.TimedEffectActor;

import app.screen.SettingsManager;

import com.badlogic.gdx.audio.Sound;

import game.cube.gris.AbstractGrisCube;

import sound.SoundManager;

import physics.Box2dManager;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.graphics.g2d.Batch;

public class UpsideDownCube extends AbstractGrisCube {
    protected SpriteActor frontSprite;
    
    protected TimedEffectActor coreParticles;
    protected TimedEffectActor invertedParticles;
    
    /**
     * Set by invertGravity and cleared by reset. reset leaves the world's gravity as it is.
     */
    protected boolean inverted = false;
    
    /**
     * The last angle passed to setRotation, used to work out how far the front sprite should turn.
     */
    protected float previousOffset = 0;
    
    public UpsideDownCube(float x, float y) {
        super("cubeupsidedown_xl", x, y, 58, 58);
        
        this.frontSprite = new SpriteActor("gamePack", "cubeupsidedown_front", x, y);
        
        this.coreParticles = new TimedEffectActor("particles/noyau", "particles", x, y);
        this.invertedParticles = new TimedEffectActor("particles/inverted", "particles", x, y);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", x, y);
    }
    
    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair", x, y);
    }

    public void invertGravity() {
        this.invertedParticles.setPosition(this.getX(), this.getY());
        // The inverted particles stay at this spot, because setPosition moves only the core
        // particles.
        this.invertedParticles.setDuration(0);
        this.inverted = true;
        
        // Flip the vertical component and hand it back to the physics manager
        Vector2 gravity = Box2dManager.getInstance().getGravity();
        // Negating means a second call restores the original scale; the gravity comes from the
        // physics manager, not from this cube.
        gravity.y *= -1;
        
        // Setting the vector on the world applies the flip; for example, gravity of (0, -10)
        // becomes (0, 10).
        Box2dManager.getInstance().getWorld().setGravity(gravity);
        
    	// The sound is fetched even when sound is off. Sound.play takes volume 0.5, pitch 0.6 and
    	// pan 0.
    	Sound channel = SoundManager.getInstance().getSound("invert");
    	if (SettingsManager.getInstance().getSoundOn()) {
    	    channel.play(0.5f, 0.6f, 0f);
    	}
    }

    
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        
        this.invertedParticles.update(deltaTime);
        this.coreParticles.update(deltaTime);

        // The front sprite turns steadily at rate -100 through scaledOffset, on top of the angle
        // changes added in setRotation.
        this.frontSprite.setRotation(Offsets.scaledOffset(deltaTime, this.frontSprite.getRotation(), -100));
    }
    
    @Override
    public void draw(Batch batch) {
        // Once inverted, the body, core particles, eclair and front sprite are no longer drawn;
        // when not inverted, nothing draws while fadeScale is 0 or less.
        if (!this.inverted) {
            if (this.fadeScale > 0) {
                super.draw(batch);
                
                this.coreParticles.draw(batch);
                this.eclairSprite.draw(batch);
                this.frontSprite.draw(batch);
            }
        } else {
            this.invertedParticles.draw(batch);
        }
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setHeight(58);
        this.setWidth(58);
        
        // Only the flag and the particles are reset here; gravity stays as the last invertGravity
        // left it.
        this.inverted = false;
        
        this.invertedParticles.reset();
        this.coreParticles.reset();
    }
    
    @Override 
    public void setPosition(float x, float y) {
        // super moves the body and the eclair, and the front sprite and core particles follow
        // here.
        super.setPosition(x, y);
        this.frontSprite.setPosition(x, y);
        this.coreParticles.setPosition(x, y);
    }
    
    @Override 
    public void setRotation(float angle) {
        // Only the change since the last call is added, so the front keeps its own spin: with
        // previousOffset 30 and angle 45, it turns 15 degrees further.
        float delta = angle - this.previousOffset;
        
        super.setRotation(angle);
        
        this.frontSprite.setRotation(this.frontSprite.getRotation() + delta);
        
        // previousOffset starts at 0, so the first call adds the whole angle to the front sprite.
        this.previousOffset = angle;
    }
}
