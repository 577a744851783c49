package actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import java.util.Iterator;

/**
 * A particle effect that can stop itself after a set time. Its size and position always report
 * zero.
 */
public class TimedEffectActor extends Actor implements Updatable {
   protected boolean continuous;
   protected ParticleEffect effect;
   protected float timeLeft;

   public TimedEffectActor(String effectPath, String atlasName, float x, float y) {
      this.continuous = false;
      // -1 means no timer; update only counts down a positive value.
      this.timeLeft = -1.0F;
      ParticleEffect created = new ParticleEffect();
      this.effect = created;
      created.load(Gdx.files.internal(effectPath), GameAssets.getInstance().getAtlas(atlasName));
      // The constructor flips y against 640, but setPosition passes both values unchanged.
      this.effect.setPosition(x, 640.0F - y);
   }

   public boolean isComplete() {
      return this.effect.isComplete();
   }

   public void setContinuous(boolean continuous) {
      Iterator<ParticleEmitter> iterator = this.effect.getEmitters().iterator();

      while(iterator.hasNext()) {
         iterator.next().setContinuous(continuous);
      }

   }

   /**
    * Unlike start, a zero or negative duration calls effect.start() at once without applying any continuous
    * flag.
    */
   public void setDuration(float duration) {
      if (duration <= 0.0F) {
         this.effect.start();
      } else {
         this.timeLeft = duration;
      }
   }

   /**
    * The continuous flag is stored for the timer. With no positive duration it is applied to every
    * emitter of the effect right away.
    */
   public void start(float duration, boolean continuous) {
      this.continuous = continuous;
      Iterator iterator;
      if (duration <= 0.0F) {
         for(iterator = this.effect.getEmitters().iterator(); iterator.hasNext(); ((ParticleEmitter)iterator.next()).setContinuous(continuous)) {
         }

         this.effect.start();
      } else {
         this.timeLeft = duration;
      }

   }

   public void update(float delta) {
      float remaining = this.timeLeft;
      // With 0.5 left and a delta of 0.6, the flag is applied and effect.start() runs once. timeLeft then
      // becomes -0.1 and is no longer counted down.
      if (remaining > 0.0F) {
         this.timeLeft = remaining - delta;
         if (remaining - delta <= 0.0F) {
            Iterator<ParticleEmitter> iterator = this.effect.getEmitters().iterator();

            while(iterator.hasNext()) {
               iterator.next().setContinuous(this.continuous);
            }

            this.effect.start();
         }
      }

      // The effect advances on every update, even after the timer has run out.
      this.advance(delta);
   }

   public void advance(float delta) {
      this.effect.update(delta);
   }

   public void dispose() {
   }

   public void draw(Batch batch) {
      this.effect.draw(batch);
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
      this.effect.setPosition(x, y);
   }
}
