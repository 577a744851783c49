/*
 * Reads and writes one float for each tween type, so the tween engine can animate a SpriteActor's
 * position, scale, rotation and alpha; unknown types read no values and write nothing.
 */
package loaders;

import actors.SpriteActor;
import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of a SpriteActor, registered by GameState: 0 the right edge (so a target of 240 + width / 2 centres
 * it at 240), 1 the bottom (getY()), 2 scale, 3 rotation, 4 alpha.
 */
public class SpriteActorAccessor implements TweenAccessor<SpriteActor> {
   @Override
   public int getValues(SpriteActor actor, int tweenType, float[] values) {
      switch (tweenType) {
      case 0:
         values[0] = actor.getX() + actor.getWidth();
         return 1;
      case 1:
         values[0] = actor.getY();
         return 1;
      case 2:
         values[0] = actor.getOriginX();
         return 1;
      case 3:
         values[0] = actor.getRotation();
         return 1;
      case 4:
         values[0] = actor.getAlpha();
         return 1;
      default:
         return 0;
      }
   }

   @Override
   public void setValues(SpriteActor actor, int tweenType, float[] values) {
      switch (tweenType) {
      case 0:
         // setPosition is given a centre here: the axis that is not tweened is passed as its
         // current centre, getX or getY plus half the size.
         actor.setPosition(values[0] - actor.getWidth() / 2.0F, actor.getY() + actor.getHeight() / 2.0F);
         break;
      case 1:
         actor.setPosition(actor.getX() + actor.getWidth() / 2.0F, values[0] + actor.getHeight() / 2.0F);
         break;
      case 2:
         // One value sets both axes, so scale tweens stay uniform.
         actor.setScale(values[0], values[0]);
         break;
      case 3:
         actor.setRotation(values[0]);
         break;
      case 4:
         actor.setAlpha(values[0]);
         break;
      }
   }
}
