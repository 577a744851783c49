/*
 * Abstract actor that routes setScale to its abstract setOrigin, so a subclass implements one
 * method and both calls act alike.
 */
package actors;

/**
 * Parent of SpriteActor. Its "origin" is the drawn scale (SpriteActor's setOrigin sets the sprite's scale and
 * getOriginX/Y read it back), so setScale is the same call.
 */
public abstract class BaseActor extends Actor {
   public abstract void setOrigin(float scaleX, float scaleY);

   public void setScale(float scaleX, float scaleY) {
      this.setOrigin(scaleX, scaleY);
   }
}
