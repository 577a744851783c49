/*
 * A 178 by 58 grey block with the 3x1 overlays and density 0.33 instead of the base 1. reset
 * reapplies 0.33 and the size, because the base reset sets density back to 1.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube3x1 extends AbstractGrisCube {
    public GrisCube3x1(float x, float y) {
        super("cubegris3x1_xl", x, y, 178, 58);
        // Set after the base constructor has already applied density 1.
        this.setDensity(0.33f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted3x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog3x1", x, y);
    }

    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair3x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.33f);
        
        this.setWidth(178);
        this.setHeight(58);
    }
    
    /**
     * This constructor does not call setDensity, so density stays at 1 until a reset sets 0.33.
     */
    public GrisCube3x1(String asset, String qAsset, String rAsset, float x, float y) {
        super(asset, x, y, 178, 58);
        
        this.invertedSprite = new SpriteActor("gamePack", qAsset, x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", rAsset, x, y);
    }
}
