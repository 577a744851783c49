/*
 * A four-cell green cube: CubeBase gets its atlas region and a 238 by 58 size, with density a
 * quarter, friction and restitution 0.8, and 4x1 inverted, zero-gravity and eclair sprites at its
 * grid position.
 */
package app.game.cube;

import actors.SpriteActor;

public class GreenCube4x1 extends CubeBase {
    public GreenCube4x1(float gridX, float gridY) {
        super("cubevert4x1_xl", gridX, gridY, 238.0f, 58.0f);
        // Density 0.25 is 1/4 for four cells; width 238 = 58 + 3 × 60.
        setDensity(0.25f);
        setFriction(0.8f);
        setRestitution(0.8f);

        invertedSprite = new SpriteActor("gamePack", "cubeInverted4x1", gridX, gridY);
        zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog4x1", gridX, gridY);
    }

    @Override
    protected void initEclairSprite(float gridX, float gridY) {
        eclairSprite = new SpriteActor("gamePack", "cubeEclair4x1", gridX, gridY);
    }

    @Override
    public void reset() {
        // Reapplies the constructor's scale and size after super.reset(), so a reused cube matches
        // a newly built one.
        super.reset();
        // Keep these in step with the constructor's values whenever either is changed.
        setDensity(0.25f);
        setFriction(0.8f);
        setRestitution(0.8f);
        setWidth(238.0f);
        setHeight(58.0f);
    }
}
