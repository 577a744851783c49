/*
 * A two-cell green cube: CubeBase gets its atlas region and a 118 by 58 size, the physics values
 * are set, and 2x1 inverted, zero-gravity and eclair sprites are placed at its grid position.
 */
package app.game.cube;

import actors.SpriteActor;

public class GreenCube2x1 extends CubeBase {
    public GreenCube2x1(float gridX, float gridY) {
        super("cubevert2x1_xl", gridX, gridY, 118.0f, 58.0f);
        // Density 0.5 is 1/2 for two cells; width 118 = 58 + 60.
        setDensity(0.5f);
        setFriction(0.8f);
        setRestitution(0.8f);

        invertedSprite = new SpriteActor("gamePack", "cubeInverted2x1", gridX, gridY);
        zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog2x1", gridX, gridY);
    }

    @Override
    protected void initEclairSprite(float gridX, float gridY) {
        eclairSprite = new SpriteActor("gamePack", "cubeEclair2x1", gridX, gridY);
    }

    @Override
    public void reset() {
        // Reapplies the constructor's scale and size after super.reset(), so a reused cube matches
        // a newly built one.
        super.reset();
        // Keep these in step with the constructor's values whenever either is changed.
        setDensity(0.5f);
        setFriction(0.8f);
        setRestitution(0.8f);
        setWidth(118.0f);
        setHeight(58.0f);
    }
}
