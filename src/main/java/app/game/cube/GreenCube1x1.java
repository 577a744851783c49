/*
 * A one-cell green cube: it gives CubeBase its atlas region and a 58 by 58 size, sets density 1,
 * friction 0.8 and restitution 0.8, and places inverted, zero-gravity and eclair sprites at its
 * grid position.
 */
package app.game.cube;

import actors.SpriteActor;

public class GreenCube1x1 extends CubeBase {
    public GreenCube1x1(float gridX, float gridY) {
        super("cubevert1x1_xl", gridX, gridY, 58.0f, 58.0f);
        // One cell keeps density at 1.0.
        setDensity(1.0f);
        setFriction(0.8f);
        setRestitution(0.8f);

        invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", gridX, gridY);
        zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", gridX, gridY);
    }

    @Override
    protected void initEclairSprite(float gridX, float gridY) {
        // Uses the cubeEclair region, with no size suffix, where the larger cubes use
        // cubeEclair2x1 and so on.
        eclairSprite = new SpriteActor("gamePack", "cubeEclair", gridX, gridY);
    }

    @Override
    public void reset() {
        // Reapplies the constructor's scale and size after super.reset(), so a reused cube matches
        // a newly built one.
        super.reset();
        setDensity(1.0f);
        setFriction(0.8f);
        setRestitution(0.8f);
        setWidth(58.0f);
        setHeight(58.0f);
    }
}
