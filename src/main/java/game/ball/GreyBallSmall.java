/*
 * Small grey ball of radius 30 under the name boulegrise1x1_xl, drawn with the bouleEclair sprite
 * from gamePack.
 */
package game.ball;

import actors.SpriteActor;

public class GreyBallSmall extends Ball {

    public GreyBallSmall(float x, float y) {
        super("boulegrise1x1_xl", x, y, 30);
    }

    @Override
    protected void createSprite(float x, float y) {
        sprite = new SpriteActor("gamePack", "bouleEclair", x, y);
    }
}
