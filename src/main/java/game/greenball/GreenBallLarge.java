package game.greenball;

import actors.SpriteActor;

import game.ball.Ball;

/**
 * Large green ball with radius 60, density 0.5, friction 0.8 and restitution 0.8.
 */
public class GreenBallLarge extends Ball {

    public GreenBallLarge(float x, float y) {
        super("bouleverte2x2_xl", x, y, 60);
        setDensity(0.5f);
        setFriction(0.8f);
        setRestitution(0.8f);

    }

    @Override
    protected void createSprite(float x, float y) {
        sprite = new SpriteActor("gamePack", "bouleEclair2x2", x, y);
    }

    /**
     * They are applied again after super.reset(), so a reused ball matches a new one.
     */
    @Override
    public void reset() {
        super.reset();
        setDensity(0.5f);
        setFriction(0.8f);
        setRestitution(0.8f);
    }
}
