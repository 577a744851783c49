/*
 * A 238 by 58 black block with the 4x1 overlays and density 0.25. reset reapplies 0.25 and the
 * size, because the base reset sets density back to 1.
 */
package game.cube.noir;

import actors.SpriteActor;

public class NoirCube4x1 extends AbstractNoirCube {
    public NoirCube4x1(float x, float y) {
        super("cubenoir4x1_xl", x, y, 238, 58);
        this.setDensity(0.25f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted4x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog4x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.25f);
        
        this.setWidth(238);
        this.setHeight(58);
    }
}
