/*
 * A 178 by 58 black block with the 3x1 overlays and density 0.33. reset reapplies 0.33 and the
 * size, because the base reset sets density back to 1.
 */
package game.cube.noir;

import actors.SpriteActor;

public class NoirCube3x1 extends AbstractNoirCube {
    public NoirCube3x1(float x, float y) {
        super("cubenoir3x1_xl", x, y, 178, 58);
        this.setDensity(0.33f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted3x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog3x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.33f);
        
        this.setWidth(178);
        this.setHeight(58);
    }
}
