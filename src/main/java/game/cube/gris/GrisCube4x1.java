/*
 * A 238 by 58 grey block with the 4x1 overlays and density 0.25 instead of the base 1. reset
 * reapplies 0.25 and the size, because the base reset sets density back to 1.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube4x1 extends AbstractGrisCube {
    public GrisCube4x1(float x, float y) {
        super("cubegris4x1_xl", x, y, 238, 58);
        // Set after the base constructor has already applied density 1.
        this.setDensity(0.25f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted4x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog4x1", x, y);
    }
    
    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair4x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.25f);
        
        this.setWidth(238);
        this.setHeight(58);
    }    
    
    /**
     * This constructor does not call setDensity, so density stays at 1 until a reset sets 0.25.
     */
    public GrisCube4x1(String asset, String qAsset, String rAsset, float x, float y) {
        super(asset, x, y, 238, 58);
        
        this.invertedSprite = new SpriteActor("gamePack", qAsset, x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", rAsset, x, y);
    }
}
