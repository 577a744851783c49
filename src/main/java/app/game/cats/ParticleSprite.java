/*
 * A GamePackSprite whose getOriginX always reports 1.01.
 */
package app.game.cats;

public class ParticleSprite extends GamePackSprite {
   public ParticleSprite(String packName, String regionName, float x, float y) {
      super(packName, regionName, x, y);
   }

   @Override
   public float getOriginX() {
      return 1.01F;
   }
}
