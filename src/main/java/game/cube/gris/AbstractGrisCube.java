/*
 * Base for the grey cube actors: a SceneActor with density 1, friction 0.2 and restitution 0.4,
 * plus an eclair overlay sprite that follows the body. The constructor calls the abstract
 * initEclairSprite, so that method runs before any subclass field initializers or constructor
 * body. setPosition and setRotation forward to the overlay, draw paints it over the body, and
 * update drives the overlay origins from fadeScale.
 */
package game.cube.gris;

import actors.SpriteActor;

import scene.SceneActor;

import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class AbstractGrisCube extends SceneActor {
    protected SpriteActor eclairSprite;
    
    public AbstractGrisCube(String regionName, float x, float y, float width, float height) {
        super(regionName, x, y, width, height);
        
        this.setDensity(1f);
        this.setFriction(0.2f);
        this.setRestitution(0.4f);
        
        // eclairSprite must exist before update, draw, reset, setPosition or setRotation run here,
        // since each of them dereferences it without a check.
        this.initEclairSprite(x, y);
    }

    protected abstract void initEclairSprite(float x, float y);
    
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        
        // While shrinking away, the overlays follow the body's scale; once gone, park it off-screen
        if (!this.held && this.fadeScale > 0) {
            this.eclairSprite.setOrigin(this.fadeScale, this.fadeScale);
            
            // GrisCube2x2 and GrisCube3x2 never assign the inverted and zero-gravity sprites,
            // hence these null checks.
            if (this.invertedSprite != null) {
                this.invertedSprite.setOrigin(this.fadeScale, this.fadeScale);
            }
            
            if (this.zeroGravitySprite != null) {
                this.zeroGravitySprite.setOrigin(this.fadeScale, this.fadeScale);
            }
        } else {
            if (!this.held) {
                // This runs on every update while the cube is not held and fadeScale is 0 or less,
                // so the cube stays parked at (-1000, -1000).
                this.setPosition(-1000, -1000);
            }
        }
    }
    
    @Override 
    public void draw(Batch batch) {
        super.draw(batch);
        
        this.eclairSprite.draw(batch);
    }
        
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(1f);
        this.setFriction(0.2f);
        this.setRestitution(0.4f);
        
        // Runs after super.reset, so the overlay takes whatever fadeScale the base reset leaves.
        this.eclairSprite.setOrigin(this.fadeScale, this.fadeScale);
    }
    
    @Override 
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        
        this.eclairSprite.setPosition(x, y);
    }
    
    @Override 
    public void setRotation(float angle) {
        super.setRotation(angle);
        
        this.eclairSprite.setRotation(angle);
    }
}
