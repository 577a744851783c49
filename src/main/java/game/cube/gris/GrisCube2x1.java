/*
 * A 118 by 58 grey block with the 2x1 overlays and density 0.5 instead of the base 1. reset
 * reapplies 0.5 and the size, because the base reset sets density back to 1.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube2x1 extends AbstractGrisCube {
    public GrisCube2x1(float x, float y) {
        super("cubegris2x1_xl", x, y, 118, 58);
        // Set after the base constructor has already applied density 1.
        this.setDensity(0.5f);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted2x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog2x1", x, y);
    }
    
    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair2x1", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.5f);   
        
        this.setWidth(118);
        this.setHeight(58);
    }
    
    /**
     * This constructor does not call setDensity, so density stays at 1 until a reset sets 0.5.
     */
    public GrisCube2x1(String asset, String qAsset, String rAsset, float x, float y) {
        super(asset, x, y, 118, 58);
        
        this.invertedSprite = new SpriteActor("gamePack", qAsset, x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", rAsset, x, y);
    }  
}
