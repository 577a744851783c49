/*
 * Lets the tween engine animate a TextActor's scale.
 */
package loaders;

import actors.TextActor;
import aurelienribon.tweenengine.TweenAccessor;

/** The tween type of a TextActor, registered by GameState: 0, its scale (the only one used). */
public class TextActorAccessor implements TweenAccessor<TextActor> {
   @Override
   public int getValues(TextActor actor, int tweenType, float[] values) {
      // tweenType is not checked, so every type reads and writes the scale.
      values[0] = actor.getScale();
      return 1;
   }

   @Override
   public void setValues(TextActor actor, int tweenType, float[] values) {
      actor.setScale(values[0]);
   }
}
