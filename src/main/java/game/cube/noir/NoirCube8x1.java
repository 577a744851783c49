/*
 * A 478 by 58 black bar with the 8x1 overlays. reset restores the size and reapplies the lighter
 * density, because the base reset sets it back to 1.
 */
package game.cube.noir;

import actors.SpriteActor;

public class NoirCube8x1 extends AbstractNoirCube {
    public NoirCube8x1(float x, float y) {
        super("cubenoir8x1_xl", x, y, 478, 58);
        // This overrides base density 1 with 0.125.
        this.setDensity(0.125f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted8x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog8x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.125f);
        
        this.setWidth(478);
        this.setHeight(58);
    }
}
