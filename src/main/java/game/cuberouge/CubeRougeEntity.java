/*
 * A cube entity that draws four lightning lines. With no attached points, the lines outline the
 * cube's rotated square. With points attached, up to four lines run from the cube's position to
 * the first four points. appendPoint and removePoint retune every line, and removing the last
 * point calls startFade. setPosition and setRotation recompute endpoints through updateLines,
 * update advances all effects, and draw draws only the lines currently in use.
 */
package game.cuberouge;

import com.badlogic.gdx.utils.Array;

import actors.SpriteActor;
import actors.TimedEffectActor;

import app.game.cats.Lightning;
import app.game.cats.PlancheCat;

import game.cube.noir.AbstractNoirCube;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;


public class CubeRougeEntity extends AbstractNoirCube {
	/**
	 * updateLines uses this as the distance from the centre to each corner.
	 */
	protected static float DIAGONAL = (float) Math.sqrt(1152.0); // sqrt(24^2+24^2)

	protected boolean linesVisible = true;
	/**
	 * Points are compared by identity, and only the first four get a line.
	 */
	protected Array<PlancheCat> points = new Array<PlancheCat>();

	protected Lightning lineOne;
	protected Lightning lineTwo;
	protected Lightning lineThree;
	protected Lightning lineFour;
	protected TimedEffectActor sparkle;

	// Constructeur
	public CubeRougeEntity(float x, float y) {
		super("cuberouge", x, y, 58f, 58f);

		// These endpoints are overwritten by updateLines whenever setPosition or setRotation runs.
		lineOne = new Lightning(x, y, x + 30, y + 30);
		lineOne.setSparkRadius(10f);
		lineTwo = new Lightning(x, y, x + 30, y + 30);
		lineTwo.setSparkRadius(10f);
		lineThree = new Lightning(x, y, x + 30, y + 30);
		lineThree.setSparkRadius(10f);
		lineFour = new Lightning(x, y, x + 30, y + 30);
		lineFour.setSparkRadius(10f);

		sparkle = new TimedEffectActor("particles/etoile", "particles", -1000, 422);
		sparkle.start(0f, true);

		invertedSprite = new SpriteActor("gamePack", "cubeInverted1x1", x, y);
		zeroGravitySprite = new SpriteActor("gamePack", "cubeZerog1x1", x, y);
	}

	public void appendPoint(PlancheCat sp) {
		// The identity check blocks duplicates; each new point resets all four lines, even those
		// not yet drawn.
		if ((sp != null) && (!points.contains(sp, true))) {
			points.add(sp);
			lineOne.setFirstRange(1f, 2f);
			lineOne.setSecondRange (0f, 0f);
			lineOne.resetRanges();
			lineOne.setSparkRadius(30f);
			lineTwo.setFirstRange(1f, 2f);
			lineTwo.setSecondRange (0f, 0f);
			lineTwo.resetRanges();
			lineTwo.setSparkRadius(30f);
			lineThree.setFirstRange(1f, 2f);
			lineThree.setSecondRange (0f, 0f);
			lineThree.resetRanges();
			lineThree.setSparkRadius(30f);
			lineFour.setFirstRange(1f, 2f);
			lineFour.setSecondRange (0f, 0f);
			lineFour.resetRanges();
			lineFour.setSparkRadius(30f);
		}
	}

	/**
	 * Indique si les lignes de cette entité sont visibles
	 * 
	 * @return Vrai si visibles
	 */
	public boolean isLinesVisible() {
		return linesVisible;
	}

	public void removePoint(PlancheCat sp) {
		if (sp != null) {
			points.removeValue(sp, true);
			// Only removing the last point starts the fade; removing one of several leaves the
			// lines as they are.
			if (points.size == 0) {
				startFade();
			}
		}
	}

	/**
	 * This re-enables all four lines, undoing setLinesVisible(false), and drops the spark radius
	 * back to 10.
	 */
	protected void startFade() {
		lineOne.setFirstRange(0.2f, 0.8f);
		lineOne.setSecondRange(2f, 4f);
		lineOne.setSparkRadius(10f);
		lineOne.stopSound();
		lineOne.setEnabled(true);
		lineTwo.setFirstRange(0.2f, 0.8f);
		lineTwo.setSecondRange(2f, 4f);
		lineTwo.setSparkRadius(10f);
		lineTwo.stopSound();
		lineTwo.setEnabled(true);
		lineThree.setFirstRange(0.2f, 0.8f);
		lineThree.setSecondRange(2f, 4f);
		lineThree.setSparkRadius(10f);
		lineThree.stopSound();
		lineThree.setEnabled(true);
		lineFour.setFirstRange(0.2f, 0.8f);
		lineFour.setSecondRange(2f, 4f);
		lineFour.setSparkRadius(10f);
		lineFour.stopSound();
		lineFour.setEnabled(true);
	}

	/**
	 * Showing the lines again does not re-enable them; only startFade turns them back on.
	 */
	public void setLinesVisible(boolean value) {
		linesVisible = value;
		if (!linesVisible) {
			lineOne.setEnabled(false);
			lineTwo.setEnabled(false);
			lineThree.setEnabled(false);
			lineFour.setEnabled(false);
		}
	}

	public void clearLines() {
		lineOne.stopSound();
		lineTwo.stopSound();
		lineThree.stopSound();
		lineFour.stopSound();
	}

	protected void updateLines(float cX, float cY) {
		// The angle is the negated rotation minus pi/4. At rotation 0 this gives (24, -24), and
		// the four corners are ±(xTmp, yTmp) and ±(-yTmp, xTmp).
		float xTmp = DIAGONAL * MathUtils.cos(-getRotation() * MathUtils.degreesToRadians - 0.7853982f);
		float yTmp = DIAGONAL * MathUtils.sin(-getRotation() * MathUtils.degreesToRadians - 0.7853982f);
		// Y is flipped against 640, as the point y values are below, so cY=100 becomes 540.
		cY = 640f - cY;
		if (points.size == 0) {
			// No points attached: the four lines trace the rotated outline of the cube
			lineOne.setEndpoints(cX + xTmp, cY + yTmp, cX - yTmp, cY + xTmp);
			lineTwo.setEndpoints(cX + xTmp, cY + yTmp, cX + yTmp, cY - xTmp);
			lineThree.setEndpoints(cX + yTmp, cY - xTmp, cX - xTmp, cY - yTmp);
			lineFour.setEndpoints(cX - xTmp, cY - yTmp, cX - yTmp, cY + xTmp);
		} else {
			// Lines with no matching point keep their old endpoints; draw skips them.
			lineOne.setEndpoints(cX, cY, points.get(0).getX(), 640f - points.get(0).getY());

			if (points.size >= 2) {
				lineTwo.setEndpoints(cX, cY, points.get(1).getX(), 640f - points.get(1).getY());
			}
			if (points.size >= 3) {
				lineThree.setEndpoints(cX, cY, points.get(2).getX(), 640f - points.get(2).getY());
			}
			if (points.size >= 4) {
				lineFour.setEndpoints(cX, cY, points.get(3).getX(), 640f - points.get(3).getY());
			}
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		sparkle.update(delta);

		// All four lines advance even when hidden or unused.
		lineOne.update(delta);
		lineTwo.update(delta);
		lineThree.update(delta);
		lineFour.update(delta);
	}

	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		// The sparkle is drawn even while the lines are hidden.
		sparkle.draw(batch);

		if (linesVisible) {
			if (points.size == 0) {
				lineOne.draw(batch);
				lineTwo.draw(batch);
				lineThree.draw(batch);
				lineFour.draw(batch);
			} else {
				lineOne.draw(batch);
				if (points.size >= 2) {
					lineTwo.draw(batch);
				}
				if (points.size >= 3) {
					lineThree.draw(batch);
				}
				if (points.size >= 4) {
					lineFour.draw(batch);
				}
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		points.clear();
		linesVisible = true;
		// startFade re-enables the lines that a hidden state had disabled.
		startFade();
		setWidth(58f);
		setHeight(58f);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		sparkle.setPosition(x, y);
		// getX() and getY() are read after super.setPosition, so the lines follow the stored
		// position.
		updateLines(getX(), getY());
	}

	@Override
	public void setRotation(float r) {
		super.setRotation(r);
		updateLines(getX(), getY());
	}
}
