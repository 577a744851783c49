package game.greenball;

import actors.SpriteActor;

import game.ball.Ball;

/**
 * Large green ball with radius 60, base scale 0.5 and a hit area of 0.8 on each axis.
 */
public class GreenBallLarge extends Ball {

    public GreenBallLarge(float x, float y) {
        super("bouleverte2x2_xl", x, y, 60);
        setBaseScale(0.5f);
        setHitScaleX(0.8f);
        setHitScaleY(0.8f);

    }

    @Override
    protected void createSprite(float x, float y) {
        sprite = new SpriteActor("gamePack", "bouleEclair2x2", x, y);
    }

    /**
     * Scales are applied again after super.reset(), so a reused ball matches a new one.
     */
    @Override
    public void reset() {
        super.reset();
        setBaseScale(0.5f);
        setHitScaleX(0.8f);
        setHitScaleY(0.8f);
    }
}
