/*
 * A padlock sprite from the level1 atlas that carries a text label showing the lock value, drawn
 * on top of the sprite.
 */
package app.game.cats;

import actors.SpriteActor;
import actors.TextActor;
import com.badlogic.gdx.graphics.g2d.Batch;

public class PadlockSprite extends SpriteActor
{
	protected TextActor label;

	public PadlockSprite(float posX, float posY, int lockValue)
	{
		super("level1", "cadenas", posX, posY);

		this.label = new TextActor("comicandyblack");
		String sign;
		// Values below 100 get a space after the x, e.g. 5 gives "x 5" while 150 gives "x150".
		if (lockValue < 100) {
			sign = "x ";
		} else {
			sign = "x";
		}
		String label = sign + lockValue;
		this.label.setText(label);
		this.label.setScale(0.4f);
		this.label.setPosition(this.getX() - 28, this.getY() + 15);
	}

	@Override
	public void draw(Batch batch)
	{
		super.draw(batch);
		this.label.draw(batch);
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);

		// From here on the label sits at (-5, -20) from the sprite, not at the (-28, +15) offset
		// set in the constructor.
		this.label.setPosition(x - 5, y - 20);
	}
}
