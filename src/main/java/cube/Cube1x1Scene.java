/*
 * Pairs a grey cube with a black and a grey overlay sprite that follow its position, rotation and
 * scale, and are drawn beneath it only while held; the grey one also needs setGreyActive(true) and
 * has its rotation recomputed every update.
 */
package cube;

import actors.Offsets;
import actors.SpriteActor;
import game.cube.gris.GrisCube;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Cube1x1Scene extends GrisCube {
	protected SpriteActor cubeBlack;
	protected SpriteActor cubeGrey;
	private boolean greyActive = false;

	public Cube1x1Scene(float x, float y) {
		super("cubeQuantic1x1", "cubeInverted1x1", "cubeZerog1x1", x, y);

		cubeBlack = new SpriteActor("gamePack", "boulenoire1x1_xl", x, y);
		cubeBlack.setScale(.8f, .8f);
		// the grey overlay starts parked off screen
		cubeGrey = new SpriteActor("gamePack", "boulegrise1x1_xl", 1000, 1000);
		cubeGrey.setScale(.8f, .8f);
	}

	public boolean isGreyActive() {
		return greyActive;
	}

	public void setGreyActive(boolean greyActive) {
		this.greyActive = greyActive;
		if (greyActive)	cubeGrey.setPosition(getX(), getY());
		else  cubeGrey.setPosition(1000, 1000);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// This runs after super.update and overrides any angle setRotation gave the grey overlay.
		cubeGrey.setRotation(Offsets.scaledOffset(delta, cubeGrey.getRotation(), -100));
		// While inactive, overlays take fadeScale directly, without the 0.8 factor setScale applies.
		if (!held && fadeScale > 0) {
			cubeBlack.setScale(fadeScale, fadeScale);
			cubeGrey.setScale(fadeScale, fadeScale);
		}
	}

	@Override
	public void draw(Batch spriteBatch) {
		// Overlays draw before super.draw so the cube sprite lands on top of them.
		if (held) {
			cubeBlack.draw(spriteBatch);
			if (greyActive) cubeGrey.draw(spriteBatch);
		}
		super.draw(spriteBatch);
	}

	@Override
	public void reset() {
		super.reset();
		// Goes through the override below, so the overlays return to 0.8.
		setScale(1, 1);
		greyActive = false;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		cubeGrey.setPosition(getX(),getY());
		cubeBlack.setPosition(getX(),getY());
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		cubeGrey.setRotation(rotation);
		cubeBlack.setRotation(rotation);
	}

	@Override
	public void setScale(float x, float y) {
		super.setScale(x, y);
		// Overlays keep 80% of the cube's scale; for example, setScale(2, 2) gives them 1.6.
		cubeBlack.setScale(.8f * x, .8f * y);
		cubeGrey.setScale(.8f * x, .8f * y);

	}
}
