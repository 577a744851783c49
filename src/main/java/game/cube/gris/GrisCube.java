/*
 * The basic 58 by 58 grey cube, with standard or caller-chosen artwork. The first constructor uses
 * fixed region names. The second takes the body, inverted and zero-gravity regions from the
 * caller, and the eclair overlay stays fixed either way.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube extends AbstractGrisCube {
    public GrisCube(float x, float y) {
        super("cubegris_xl", x, y, 58, 58);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", x, y);
    }

    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setHeight(58);
        this.setWidth(58);
    }

    
    /**
     * qAsset and rAsset are region names looked up under gamePack, for the inverted and
     * zero-gravity overlays respectively.
     */
    public GrisCube(String asset, String qAsset, String rAsset, float x, float y) {
        super(asset, x, y, 58, 58);
        
        this.invertedSprite = new SpriteActor("gamePack", qAsset, x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", rAsset, x, y);
    }
}
