/*
 * Base for balls that pair the physics-backed BallBase with one SpriteActor. The setPosition and
 * setRotation overrides keep the sprite in step with the ball. Subclasses choose the sprite in
 * createSprite, which the constructor calls. Each update, a ball that is not held either sets its
 * sprite origin from fadeScale or, once fadeScale is no longer positive, is moved to (-1000,
 * -1000).
 */
package game.ball;

import actors.SpriteActor;

import com.badlogic.gdx.graphics.g2d.Batch;

import entities.BallBase;

public abstract class Ball extends BallBase {

    protected SpriteActor sprite;

    public Ball(String name, float x, float y, float boundingRadius) {
        super(name, x, y, boundingRadius);
        // createSprite runs inside this constructor, before any subclass constructor body or field
        // initialiser, so implementations can rely only on their parameters.
        createSprite(x, y);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (!held) {
            // A fadeScale of 0 or below takes the else branch and parks the ball at (-1000,
            // -1000).
            if (fadeScale > 0) {
                sprite.setOrigin(fadeScale, fadeScale);
            } else {
                // move off screen
                setPosition(-1000, -1000);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        sprite.draw(batch);
    }

    @Override
    public void reset() {
        super.reset();
        sprite.setOrigin(fadeScale, fadeScale);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        sprite.setPosition(x, y);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        sprite.setRotation(degrees);
    }

    protected abstract void createSprite(float x, float y);
}
