package game.ball;

import actors.SpriteActor;

/**
 * Large grey ball with radius 60, at density 0.5.
 */
public class GreyBallLarge extends Ball {

    public GreyBallLarge(float x, float y) {
        super("boulegrise2x2_xl", x, y, 60);
        setDensity(0.5f);
    }

    @Override
    protected void createSprite(float x, float y) {
        sprite = new SpriteActor("gamePack", "bouleEclair2x2", x, y);
    }

    /**
     * Density is set again after super.reset(), so a reused ball keeps 0.5.
     */
    @Override
    public void reset() {
        super.reset();
        setDensity(0.5f);
    }

}
