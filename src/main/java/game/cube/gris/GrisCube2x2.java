/*
 * A 118 by 118 grey block with density 0.25 and a 2x2 eclair overlay, but no inverted or
 * zero-gravity sprites. reset restores the size and the density after the base reset sets 1.
 */
package game.cube.gris;

import actors.SpriteActor;

public class GrisCube2x2 extends AbstractGrisCube {
    public GrisCube2x2(float x, float y) {
        super("cubegris2x2_xl", x, y, 118, 118);
        this.setDensity(0.25f);
    }

    @Override
    protected void initEclairSprite(float x, float y) {
        this.eclairSprite = new SpriteActor("gamePack", "cubeEclair2x2", x, y);
    }
    
    @Override
    public void reset() {
        super.reset();
        
        this.setDensity(0.25f);
        
        this.setWidth(118);
        this.setHeight(118);
    }
}
