/*
 * Button-like sprite that draws a second sprite from the same atlas while pressed. On touch down,
 * press sets pressed when the touch is inside the hit box. On touch up, release reports a click
 * only when both the press and the release hit. Position and alpha are mirrored onto the pressed
 * sprite so the two stay aligned.
 */
package actors;

import com.badlogic.gdx.graphics.g2d.Batch;

public class PressableActor extends SpriteActor implements Updatable {
   protected boolean pressed = false;
   protected SpriteActor pressedActor;
   protected boolean selected;

   public PressableActor(String atlasName, String regionName, String pressedRegionName, float x, float y) {
      super(atlasName, regionName, x, y);
      this.pressedActor = new SpriteActor(atlasName, pressedRegionName, x, y);
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void update(float delta) {
   }

   public void draw(Batch batch) {
      if (this.pressed) {
         this.pressedActor.draw(batch);
      } else {
         super.draw(batch);
      }
   }

   public void reset() {
      super.reset();
      this.pressed = false;
   }

   public boolean press(float touchX, float touchY) {
      // The touch area is inset by half of the width lost to scaling
      float margin = this.getWidth() - this.getWidth() * this.getOriginX();
      float left = this.getX();
      float inset = margin / 2.0F;
      // The bounds are strict, and the width-based inset also applies vertically. With width 100
      // and a getOriginX of 0.8, the margin is 20 and the inset 10, so x must lie strictly between
      // getX()+10 and getX()+90.
      if (left + inset < touchX && touchX < this.getX() - inset + this.getWidth() && this.getY() + inset < touchY && touchY < this.getY() - inset + this.getHeight()) {
         this.pressed = true;
      } else {
         this.pressed = false;
      }

      return this.pressed;
   }

   public boolean release(float touchX, float touchY) {
      float margin = this.getWidth() - this.getWidth() * this.getOriginX();
      float left = this.getX();
      float inset = margin / 2.0F;
      int hit;
      if (left + inset < touchX && touchX < this.getX() - inset + this.getWidth() && this.getY() + inset < touchY && touchY < this.getY() - inset + this.getHeight()) {
         hit = 1;
      } else {
         hit = 0;
      }

      // A click needs the earlier press to have hit. pressed is cleared either way, so the next
      // touch starts fresh.
      if (hit == 1 && this.pressed) {
         this.pressed = false;
         return true;
      } else {
         this.pressed = false;
         return false;
      }
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   /**
    * The pressed sprite must follow, or it would appear at the old place while held.
    */
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
      this.pressedActor.setPosition(x, y);
   }

   public void setAlpha(float alpha) {
      super.setAlpha(alpha);
      this.pressedActor.setAlpha(alpha);
   }

   public PressableActor(String atlasName, String regionName, String pressedRegionName, float x, float y, boolean selected) {
      super(atlasName, regionName, x, y);
      this.selected = selected;
      this.pressedActor = new SpriteActor(atlasName, pressedRegionName, x, y);
   }
}
