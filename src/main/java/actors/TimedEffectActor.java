package actors;

import i0.g_2;
import i0.h_2;
import i0.l_2;
import java.util.Iterator;

/**
 * A particle effect that can stop itself after a set time. Its size and position always report
 * zero.
 */
public class TimedEffectActor extends Actor implements Updatable {
   protected boolean continuous;
   protected g_2 effect;
   protected float timeLeft;

   public TimedEffectActor(String effectPath, String atlasName, float x, float y) {
      this.continuous = false;
      // -1 means no timer; update only counts down a positive value.
      this.timeLeft = -1.0F;
      g_2 created = new g_2();
      this.effect = created;
      created.E(Y.h_2.e.a(effectPath), GameAssets.getInstance().getAtlas(atlasName));
      // The constructor flips y against 640, but setPosition passes both values unchanged.
      this.effect.L(x, 640.0F - y);
   }

   public boolean isComplete() {
      return this.effect.C();
   }

   public void setContinuous(boolean continuous) {
      Iterator iterator = this.effect.B().iterator();

      while(iterator.hasNext()) {
         ((h_2)iterator.next()).t(continuous);
      }

   }

   /**
    * Unlike start, a zero or negative duration calls M() at once without applying any continuous
    * flag.
    */
   public void setDuration(float duration) {
      if (duration <= 0.0F) {
         this.effect.M();
      } else {
         this.timeLeft = duration;
      }
   }

   /**
    * The continuous flag is stored for the timer. With no positive duration it is applied to every
    * item of B() right away.
    */
   public void start(float duration, boolean continuous) {
      this.continuous = continuous;
      Iterator iterator;
      if (duration <= 0.0F) {
         for(iterator = this.effect.B().iterator(); iterator.hasNext(); ((h_2)iterator.next()).t(continuous)) {
         }

         this.effect.M();
      } else {
         this.timeLeft = duration;
      }

   }

   public void update(float delta) {
      float remaining = this.timeLeft;
      // With 0.5 left and a delta of 0.6, the flag is applied and M() runs once. timeLeft then
      // becomes -0.1 and is no longer counted down.
      if (remaining > 0.0F) {
         this.timeLeft = remaining - delta;
         if (remaining - delta <= 0.0F) {
            Iterator iterator = this.effect.B().iterator();

            while(iterator.hasNext()) {
               ((h_2)iterator.next()).t(this.continuous);
            }

            this.effect.M();
         }
      }

      // The effect advances on every update, even after the timer has run out.
      this.advance(delta);
   }

   public void advance(float delta) {
      this.effect.N(delta);
   }

   public void dispose() {
   }

   public void draw(l_2 batch) {
      this.effect.A(batch);
   }

   public float getHeight() {
      return 0.0F;
   }

   public float getWidth() {
      return 0.0F;
   }

   public float getX() {
      return 0.0F;
   }

   public float getY() {
      return 0.0F;
   }

   public void setPosition(float x, float y) {
      this.effect.L(x, y);
   }
}
