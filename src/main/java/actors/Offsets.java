/*
 * Linear helpers that return base plus factor times value. scaledOffset adds a 0.36 multiplier, so
 * (10, 5, 2) gives 12.2.
 */
package actors;

public abstract class Offsets {
   public static float linearOffset(float value, float base, float factor) {
      return base + factor * value;
   }

   public static float scaledOffset(float value, float base, float factor) {
      return base + value * 0.36F * factor;
   }
}
