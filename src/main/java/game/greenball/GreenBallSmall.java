package game.greenball;

import actors.SpriteActor;

import game.ball.Ball;

/**
 * Small green ball with radius 30, base scale 1 and a hit area of 0.8 on each axis.
 */
public class GreenBallSmall extends Ball {

    public GreenBallSmall(float x, float y) {
        super("bouleverte1x1_xl", x, y, 30);
        setBaseScale(1);
        setHitScaleX(0.8f);
        setHitScaleY(0.8f);
    }

    @Override
    protected void createSprite(float x, float y) {
        sprite = new SpriteActor("gamePack", "bouleEclair", x, y);
    }

    /**
     * Scales are applied again after super.reset(), so a reused ball matches a new one.
     */
    @Override
    public void reset() {
        super.reset();
        setBaseScale(1);
        setHitScaleX(0.8f);
        setHitScaleY(0.8f);
    }

}
