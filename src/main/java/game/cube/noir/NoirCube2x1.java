/*
 * A 118 by 58 black block with the 2x1 overlays and density 0.5. reset reapplies 0.5 and the size,
 * because the base reset sets density back to 1.
 */
package game.cube.noir;

import actors.SpriteActor;

public class NoirCube2x1 extends AbstractNoirCube {
    public NoirCube2x1(float x, float y) {
        super("cubenoir2x1_xl", x, y, 118, 58);
        this.setDensity(0.5f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted2x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog2x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.5f);   
        
        this.setWidth(118);
        this.setHeight(58);
    }  
}
