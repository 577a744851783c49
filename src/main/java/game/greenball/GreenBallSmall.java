package game.greenball;

import actors.SpriteActor;

import game.ball.Ball;

/**
 * Small green ball with radius 30, density 1, friction 0.8 and restitution 0.8.
 */
public class GreenBallSmall extends Ball {

    public GreenBallSmall(float x, float y) {
        super("bouleverte1x1_xl", x, y, 30);
        setDensity(1);
        setFriction(0.8f);
        setRestitution(0.8f);
    }

    @Override
    protected void createSprite(float x, float y) {
        sprite = new SpriteActor("gamePack", "bouleEclair", x, y);
    }

    /**
     * They are applied again after super.reset(), so a reused ball matches a new one.
     */
    @Override
    public void reset() {
        super.reset();
        setDensity(1);
        setFriction(0.8f);
        setRestitution(0.8f);
    }

}
