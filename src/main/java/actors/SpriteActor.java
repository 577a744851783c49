/*
 * Actor backed by one atlas sprite, placed by its centre and scaled, rotated and faded about that
 * centre. Constructors measure y from the top of the 640 unit screen, while setPosition takes
 * plain world y. getOriginX and getOriginY return the sprite's scale, setOrigin sets that scale,
 * and draw reapplies scale and rotation before drawing.
 */
package actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteActor extends BaseActor {
   protected float alpha;
   protected Sprite sprite;

   public SpriteActor(String atlasName, String regionName, float x, float y) {
      this.alpha = 1.0F;
      Sprite created = GameAssets.getInstance().getSprite(atlasName, regionName);
      this.sprite = created;
      // A centred origin makes rotation and scale pivot about the middle of the image.
      created.setOrigin(created.getWidth() / 2.0F, this.sprite.getHeight() / 2.0F);
      // y is measured from the top of a 640 unit high screen
      this.sprite.setPosition(x - this.sprite.getWidth() / 2.0F, 640.0F - y - this.sprite.getHeight() / 2.0F);
      this.sprite.setRotation(0.0F);
   }

   public void dispose() {
   }

   public void draw(Batch batch) {
      if (this.sprite != null) {
         this.setRotation(this.getRotation());
         this.sprite.setScale(this.getOriginX(), this.getOriginY());
         this.sprite.draw(batch);
      }

   }

   public float getAlpha() {
      return this.alpha;
   }

   public float getHeight() {
      return this.sprite.getHeight();
   }

   public float getOriginX() {
      return this.sprite.getScaleX();
   }

   public float getOriginY() {
      return this.sprite.getScaleY();
   }

   public float getRotation() {
      return this.sprite.getRotation();
   }

   public float getWidth() {
      return this.sprite.getWidth();
   }

   /**
    * Returns the sprite's bottom-left corner, not the centre that was passed in.
    */
   public float getX() {
      return this.sprite.getX();
   }

   public float getY() {
      return this.sprite.getY();
   }

   public void reset() {
      super.reset();
      this.setAlpha(1.0F);
   }

   /**
    * Tints the sprite white with this alpha, replacing any earlier sprite colour.
    */
   public void setAlpha(float alpha) {
      this.alpha = alpha;
      Sprite current = this.sprite;
      if (current != null) {
         current.setColor(1.0F, 1.0F, 1.0F, alpha);
      }

   }

   public void setOrigin(float originX, float originY) {
      Sprite current = this.sprite;
      if (current != null) {
         current.setScale(originX, originY);
      }

   }

   public void setPosition(float x, float y) {
      Sprite current = this.sprite;
      if (current != null) {
         // Unlike the constructor, y is not flipped here. setPosition(100, 200) on a 50 by 40
         // sprite puts its corner at 75, 180.
         current.setPosition(x - current.getWidth() / 2.0F, y - this.sprite.getHeight() / 2.0F);
      }

   }

   public void setRotation(float rotation) {
      Sprite current = this.sprite;
      if (current != null) {
         current.setRotation(rotation);
      }

   }

   public SpriteActor(String atlasName, String regionName, float x, float y, float rotation) {
      this.alpha = 1.0F;
      Sprite created = GameAssets.getInstance().getSprite(atlasName, regionName);
      this.sprite = created;
      created.setOrigin(created.getWidth() / 2.0F, this.sprite.getHeight() / 2.0F);
      this.sprite.setPosition(x - this.sprite.getWidth() / 2.0F, 640.0F - y - this.sprite.getHeight() / 2.0F);
      // Same as the first constructor except for the starting rotation, in degrees.
      this.sprite.setRotation(rotation);
   }
}
