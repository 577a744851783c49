package util;

import com.badlogic.gdx.math.MathUtils;

/** The project's name for libGDX's {@link MathUtils}, under the names its callers use. */
public final class MathUtil {
	/** A random number from start (inclusive) to end (exclusive). */
	public static float randomRange (float start, float end) {
		return MathUtils.random(start, end);
	}

	public static float randomFloat (float start, float end) {
		return MathUtils.random(start, end);
	}

	/** A random number from start to end, both inclusive. */
	public static int randomInt (int start, int end) {
		return MathUtils.random(start, end);
	}

	public static int randomIntRange (int start, int end) {
		return MathUtils.random(start, end);
	}

	/** A random number from 0 (inclusive) to range (exclusive). */
	public static float randomUpTo (float range) {
		return MathUtils.random(range);
	}

	public static float jitter (float range) {
		return MathUtils.random(range);
	}

	/** A random number from 0 to range, both inclusive. */
	public static int randomSide (int range) {
		return MathUtils.random(range);
	}

	/** True with the given chance, from 0 to 1. */
	public static boolean chance (float chance) {
		return MathUtils.randomBoolean(chance);
	}

	public static boolean randomChance (float chance) {
		return MathUtils.randomBoolean(chance);
	}

	/** The angle in radians of the point (x, y), taking y first. */
	public static float angle (float y, float x) {
		return MathUtils.atan2(y, x);
	}

	public static float cos (float radians) {
		return MathUtils.cos(radians);
	}

	public static float sin (float radians) {
		return MathUtils.sin(radians);
	}
}
