/*
 * Drives a white text label through a four-state fade: fadeIn waits 0.5 s and then raises alpha to
 * 1, show jumps straight to full alpha, and either way the label holds for 2 s before update fades
 * it back to 0 and stops. On every fading step, update writes alpha into the font colour's alpha,
 * so the drawn text follows the state.
 */
package app.game.cats;

import actors.Offsets;
import actors.TextActor;
import actors.Updatable;
import app.screen.ScreenManager;
import com.badlogic.gdx.graphics.g2d.Batch;

public class BlinkLabel extends TextActor implements Updatable {
   protected float timer;
   protected BlinkLabel.FadeState state;

   public BlinkLabel(ScreenManager screenManager) {
      super("comicandyblack");
      // The x depends on the backdrop zoom: at zoom 1 it is -230 + 30 = -200; y is fixed at 210.
      this.setPosition(screenManager.getBackdrop().getZoom() * -230.0F + 30.0F, 210.0F);
      this.setScale(0.75F);
      this.state = BlinkLabel.FadeState.OFF;
      this.alpha = 0.0F;
      this.font.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.timer = 0.0F;
   }

   @Override
   public void draw(Batch batch) {
      super.draw(batch);
   }

   public void fadeIn() {
      this.state = BlinkLabel.FadeState.FADEIN;
      this.timer = 0.5F;
   }

   @Override
   public void reset() {
      super.reset();
      this.state = BlinkLabel.FadeState.OFF;
      this.alpha = 0.0F;
      this.font.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      this.timer = 0.0F;
   }

   public void show() {
      this.alpha = 1.0F;
      this.state = BlinkLabel.FadeState.ON;
      this.timer = 2.0F;
   }

   /** Fades out from the current alpha, as after the hold. */
   public void fadeOut() {
      this.state = BlinkLabel.FadeState.FADEOUT;
   }

   @Override
   public void update(float delta) {
      switch(this.state) {
         case FADEIN:
            // The 0.5 s set by fadeIn is a delay spent here before alpha starts to rise.
            if(this.timer > 0.0F) {
               this.timer -= delta;
               return;
            }

            this.alpha = Offsets.linearOffset(delta, this.alpha, 1.6F);
            // Clamping at 1 and starting the 2 s hold here keeps alpha in range once the ramp
            // overshoots.
            if(this.alpha > 1.0F) {
               this.alpha = 1.0F;
               this.state = BlinkLabel.FadeState.ON;
               this.timer = 2.0F;
            }

            this.font.setColor(1.0F, 1.0F, 1.0F, this.alpha);
            return;
         case ON:
            this.timer -= delta;
            if(this.timer < 0.0F) {
               this.state = BlinkLabel.FadeState.FADEOUT;
               return;
            }
            break;
         case FADEOUT:
            this.alpha = Offsets.linearOffset(delta, this.alpha, -0.8F);
            if(this.alpha < 0.0F) {
               this.alpha = 0.0F;
               this.state = BlinkLabel.FadeState.OFF;
            }

            this.font.setColor(1.0F, 1.0F, 1.0F, this.alpha);
         default:
            return;
      }
   }

   public static enum FadeState {
      ON,
      OFF,
      FADEIN,
      FADEOUT;
   }
}
