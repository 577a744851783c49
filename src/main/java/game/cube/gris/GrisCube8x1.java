/*
 * A 478 by 58 grey bar with the 8x1 overlays and density 0.25. reset restores the size and
 * reapplies 0.25 after the base reset sets density back to 1.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube8x1 extends AbstractGrisCube {
    public GrisCube8x1(float x, float y) {
        super("cubegris8x1_xl", x, y, 478, 58);
        // Set after the base constructor has already applied density 1.
        this.setDensity(0.25f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted8x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog8x1", x, y);
    }
    
    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair8x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.25f);
        
        this.setWidth(478);
        this.setHeight(58);
    }
}
