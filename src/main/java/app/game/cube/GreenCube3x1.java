/*
 * A three-cell green cube: CubeBase gets its atlas region and a 178 by 58 size, with density about
 * a third, friction and restitution 0.8, and 3x1 inverted, zero-gravity and eclair sprites at its
 * grid position.
 */
package app.game.cube;

import actors.SpriteActor;

public class GreenCube3x1 extends CubeBase {
    public GreenCube3x1(float gridX, float gridY) {
        super("cubevert3x1_xl", gridX, gridY, 178.0f, 58.0f);
        // Density 0.33 approximates 1/3 for three cells; width 178 = 58 + 2 × 60.
        setDensity(0.33f);
        setFriction(0.8f);
        setRestitution(0.8f);

        invertedSprite = new SpriteActor("gamePack", "cubeInverted3x1", gridX, gridY);
        zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog3x1", gridX, gridY);
    }

    @Override
    protected void initEclairSprite(float gridX, float gridY) {
        eclairSprite = new SpriteActor("gamePack", "cubeEclair3x1", gridX, gridY);
    }

    @Override
    public void reset() {
        // Reapplies the constructor's scale and size after super.reset(), so a reused cube matches
        // a newly built one.
        super.reset();
        // Keep these in step with the constructor's values, 0.33 included, whenever either is
        // changed.
        setDensity(0.33f);
        setFriction(0.8f);
        setRestitution(0.8f);
        setWidth(178.0f);
        setHeight(58.0f);
    }
}
