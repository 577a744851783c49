/*
 * The 58 by 58 black cube with the 1x1 inverted and zero-gravity overlays. reset restores the 58
 * by 58 size after the base reset.
 */
package game.cube.noir;

import actors.SpriteActor;

public class NoirCube extends AbstractNoirCube {
    public NoirCube(float x, float y) {
        super("cubenoir_xl", x, y, 58, 58);
        
        this.invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", x, y);
        this.zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", x, y);
    }

    @Override
    public void reset() {
        super.reset();
        
        this.setHeight(58);
        this.setWidth(58);
    }
}
