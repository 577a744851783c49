package actors;

import i0.k_2;
import i0.l_2;

public class SpriteActor extends BaseActor {
   protected float alpha;
   protected k_2 sprite;

   /**
    * The sprite must come from an atlas that is already loaded. x and y name the sprite's centre,
    * with y measured from the top. For example, a 100 by 40 sprite at x 300, y 100 is placed at
    * 250, 520.
    */
   public SpriteActor(String atlasName, String regionName, float x, float y) {
      this.alpha = 1.0F;
      k_2 created = GameAssets.getInstance().getSprite(atlasName, regionName);
      this.sprite = created;
      created.B(created.s() / 2.0F, this.sprite.l() / 2.0F);
      // y is measured from the top of a 640 unit high screen
      this.sprite.C(x - this.sprite.s() / 2.0F, 640.0F - y - this.sprite.l() / 2.0F);
      this.sprite.D(0.0F);
   }

   public void dispose() {
   }

   public void draw(l_2 batch) {
      if (this.sprite != null) {
         // Rotation and origin are pushed back onto the sprite every time it is drawn.
         this.setRotation(this.getRotation());
         this.sprite.F(this.getOriginX(), this.getOriginY());
         this.sprite.k(batch);
      }

   }

   public float getAlpha() {
      return this.alpha;
   }

   public float getHeight() {
      return this.sprite.l();
   }

   public float getOriginX() {
      return this.sprite.p();
   }

   public float getOriginY() {
      return this.sprite.q();
   }

   public float getRotation() {
      return this.sprite.o();
   }

   public float getWidth() {
      return this.sprite.s();
   }

   public float getX() {
      return this.sprite.t();
   }

   public float getY() {
      return this.sprite.u();
   }

   /**
    * A reset restores full opacity.
    */
   public void reset() {
      super.reset();
      this.setAlpha(1.0F);
   }

   /**
    * Alpha is stored even when there is no sprite, and the tint is reset to white each time.
    */
   public void setAlpha(float alpha) {
      this.alpha = alpha;
      k_2 current = this.sprite;
      if (current != null) {
         current.z(1.0F, 1.0F, 1.0F, alpha);
      }

   }

   public void setOrigin(float originX, float originY) {
      k_2 current = this.sprite;
      if (current != null) {
         current.F(originX, originY);
      }

   }

   /**
    * Unlike the constructors, this does not flip y against 640, so callers must pass an already
    * flipped value.
    */
   public void setPosition(float x, float y) {
      k_2 current = this.sprite;
      if (current != null) {
         current.C(x - current.s() / 2.0F, y - this.sprite.l() / 2.0F);
      }

   }

   public void setRotation(float rotation) {
      k_2 current = this.sprite;
      if (current != null) {
         current.D(rotation);
      }

   }

   /**
    * Places the sprite the same way as the four-argument constructor and also sets an initial
    * rotation.
    */
   public SpriteActor(String atlasName, String regionName, float x, float y, float rotation) {
      this.alpha = 1.0F;
      k_2 created = GameAssets.getInstance().getSprite(atlasName, regionName);
      this.sprite = created;
      created.B(created.s() / 2.0F, this.sprite.l() / 2.0F);
      this.sprite.C(x - this.sprite.s() / 2.0F, 640.0F - y - this.sprite.l() / 2.0F);
      this.sprite.D(rotation);
   }
}
