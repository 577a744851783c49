package app.game.cube;

import game.cube.gris.AbstractGrisCube;

/**
 * Shared parent of the green cubes; passes its arguments straight to AbstractGrisCube.
 */
public abstract class CubeBase extends AbstractGrisCube {
    public CubeBase(String cubeSprite, float gridX, float gridY, float width, float height) {
        super(cubeSprite, gridX, gridY, width, height);
    }

}
