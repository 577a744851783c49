/*
 * A pressable sprite that spins and moves horizontally, with its start column and height re-rolled
 * on each reset.
 */
package app.game.cats;

import actors.Offsets;
import actors.PressableActor;
import actors.Updatable;
import com.badlogic.gdx.math.MathUtils;

public class GravityKitty extends PressableActor implements Updatable {
   protected float slideX;
   protected float baseY;

   public GravityKitty() {
      super("gamePack", "gravityKitty", "gravityKitty", 1000.0F, 110.0F);
      this.slideX = 1000.0F;
      this.baseY = 560.0F;
      this.setupBody();
   }

   @Override
   public void reset() {
      super.reset();
      this.setPosition(1000.0F, 110.0F);
      this.setOrigin(0.5F, 0.5F);
      // Each reset picks slideX in 1000–1500 and baseY in 210–560, so successive runs start at
      // different points.
      this.slideX = MathUtils.random(1000.0F, 1500.0F);
      this.baseY = MathUtils.random(210.0F, 560.0F);
   }

   @Override
   public void setOrigin(float originX, float originY) {
      // The pressed image copies origin and rotation so it stays aligned with the normal one.
      super.setOrigin(originX, originY);
      this.pressedActor.setOrigin(originX, originY);
   }

   @Override
   public void setRotation(float rotation) {
      super.setRotation(rotation);
      this.pressedActor.setRotation(rotation);
   }

   protected void setupBody() {
   }

   @Override
   public void update(float delta) {
      // Frames with a delta of 1 s or more are skipped, so a long stall does not jump the kitty;
      // both coordinates add half the width.
      if(delta < 1.0F) {
         this.setRotation(Offsets.linearOffset(delta, this.getRotation(), 50.0F));
         float nextX = Offsets.linearOffset(delta, this.slideX, -95.0F);
         this.setPosition(this.getWidth() / 2.0F + nextX, this.baseY + this.getWidth() / 2.0F);
         this.slideX = nextX;
      }
   }
}
