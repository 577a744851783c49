/*
 * A 178 by 118 grey block with density 0.17 and a 3x2 eclair overlay, but no inverted or
 * zero-gravity sprites. reset restores the size and the density after the base reset sets 1.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube3x2 extends AbstractGrisCube {
    public GrisCube3x2(float x, float y) {
        super("cubegris3x2_xl", x, y, 178, 118);
        this.setDensity(0.17f);
    }

    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair3x2", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.17f);
        
        this.setWidth(178);
        this.setHeight(118);
    }
}
