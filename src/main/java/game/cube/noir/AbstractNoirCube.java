/*
 * Base for the black cube actors: a SceneActor with density 1, friction 0.2 and restitution 0.4,
 * set at construction and again after each base reset. It adds no eclair overlay.
 */
package game.cube.noir;

import scene.SceneActor;

public abstract class AbstractNoirCube extends SceneActor {

    public AbstractNoirCube(String regionName, float x, float y, float width, float height) {
        super(regionName, x, y, width, height);
        
        this.setDensity(1f);
        this.setFriction(0.2f);
        this.setRestitution(0.4f);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(1f);
        this.setFriction(0.2f);
        this.setRestitution(0.4f);
    }
}
