/*
 * Animates a rocket that sways and bobs along a looping path, with three states. In NORMAL it
 * blinks its eyes and shows a porthole and star trail. GRILLE pins two lightning tethers to it,
 * flickers the body and grille frames, and after 3 s in a row unlocks an achievement. FALLING
 * keeps the flicker and tethers while the height rate keeps decreasing and the body turns.
 * setState switches effects, update moves everything each frame, draw layers it, and setPosition
 * drags every child sprite and effect along; quick repeated taps swap the engine flames for a
 * rainbow trail.
 */
package app.game.cats;

import actors.Offsets;
import actors.PressableActor;
import actors.SpriteActor;
import actors.TimedEffectActor;
import app.screen.AchievementManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

public class RocketActor extends PressableActor {
   protected RocketActor.RocketState state = RocketActor.RocketState.NORMAL;
   protected boolean climbing;
   protected Lightning rightTether;
   protected Lightning leftTether;
   /**
    * swingPos and heightPos are the rocket's x and y; swingLimit and heightLimit are the rates
    * update passes to Offsets.linearOffset for them.
    */
   protected float swingPos;
   protected float heightPos;
   protected boolean swinging;
   protected float swingLimit;
   protected float heightLimit;
   protected boolean achievementSent;
   protected TimedEffectActor flameLeft;
   protected TimedEffectActor flameRight;
   protected TimedEffectActor rainbowTrail;
   protected TimedEffectActor starTrail;
   protected SpriteActor porthole;
   protected SpriteActor grille;
   protected SpriteActor grille2;
   protected float blinkTimer;
   protected SpriteActor eyes1;
   protected SpriteActor eyes2;
   protected SpriteActor eyes3;
   /**
    * frame picks which of body, grille and grille2 is drawn in GRILLE and FALLING; frameTimer
    * counts down to the next switch.
    */
   protected int frame;
   protected float frameTimer;
   protected float grilleTime;
   protected boolean toggled;
   /**
    * clickCount and clickWindow track taps for the trail toggle; clickWindow is -1 when no window
    * is open, else the seconds since it opened.
    */
   protected int clickCount;
   protected float clickWindow;
   /**
    * bobOffset lifts the flames and rainbow trail above the rocket's y; it is 54 after reset, 0
    * before the first reset, and grows while falling.
    */
   protected float bobOffset;


   public RocketActor() {
      super("titlePack", "rocket", "rocket", -740.0F, 400.0F);
      this.swinging = false;
      this.swingLimit = 100.0F;
      this.heightLimit = 20.0F;
      this.climbing = false;
      this.blinkTimer = 2.0F;
      this.frame = 0;
      this.frameTimer = 0.03F;
      this.grilleTime = 0.0F;
      this.achievementSent = false;
      this.toggled = false;
      this.clickCount = 0;
      this.clickWindow = -1.0F;
      this.eyes1 = new SpriteActor("gamePack", "yeux1", 240.0F, 285.0F, -27.0F) {
         @Override
         public float getOriginX() {
            return 0.85F;
         }
         @Override
         public float getOriginY() {
            return 0.85F;
         }
      };
      this.eyes2 = new SpriteActor("gamePack", "yeux2", 240.0F, 285.0F, -27.0F) {
         @Override
         public float getOriginX() {
            return 0.85F;
         }
         @Override
         public float getOriginY() {
            return 0.85F;
         }
      };
      this.eyes3 = new SpriteActor("gamePack", "yeux3", 240.0F, 285.0F, -27.0F) {
         @Override
         public float getOriginX() {
            return 0.85F;
         }
         @Override
         public float getOriginY() {
            return 0.85F;
         }
      };
      this.porthole = new SpriteActor("titlePack", "rocketHublot", -1840.0F, 400.0F) {
         @Override
         public float getOriginX() {
            return 0.75F;
         }
         @Override
         public float getOriginY() {
            return 0.75F;
         }
      };
      this.grille = new SpriteActor("titlePack", "rocketGrille", -1840.0F, 400.0F) {
         @Override
         public float getOriginX() {
            return 0.75F;
         }
         @Override
         public float getOriginY() {
            return 0.75F;
         }
      };
      this.grille2 = new SpriteActor("titlePack", "rocketGrille2", -1840.0F, 400.0F) {
         @Override
         public float getOriginX() {
            return 0.75F;
         }
         @Override
         public float getOriginY() {
            return 0.75F;
         }
      };
      this.rightTether = new Lightning(-1000.0F, -1000.0F, -1600.0F, -1000.0F);
      this.rightTether.setEnabled(false);
      this.rightTether.setFirstRange(1.0F, 2.0F);
      this.rightTether.setSecondRange(0.0F, 0.0F);
      this.rightTether.setSparkRadius(10.0F);
      this.leftTether = new Lightning(-1000.0F, -1000.0F, -1600.0F, -1000.0F);
      this.leftTether.setEnabled(false);
      this.leftTether.setFirstRange(1.0F, 2.0F);
      this.leftTether.setSecondRange(0.0F, 0.0F);
      this.leftTether.setSparkRadius(10.0F);
      this.swingPos = -540.0F;
      this.heightPos = 150.0F;
      this.flameLeft = new TimedEffectActor("particles/engine", "particles", -1840.0F, 400.0F);
      this.flameLeft.setDuration(0.0F);
      this.flameRight = new TimedEffectActor("particles/engine", "particles", -1840.0F, 400.0F);
      this.flameRight.setDuration(0.0F);
      this.rainbowTrail = new TimedEffectActor("particles/rainbow", "particles", -1840.0F, 400.0F);
      this.rainbowTrail.setDuration(0.0F);
      this.starTrail = new TimedEffectActor("particles/etoile", "particles", -1000.0F, 422.0F);
      this.starTrail.start(0.0F, true);
   }

   private void drawEyes(Batch batch) {
      // With the 1–4 s blink interval, eyes2 shows for 0.05 s, then eyes3 for the last 0.1 s,
      // before the timer is re-rolled.
      if(this.blinkTimer < 0.1F) {
         this.eyes3.draw(batch);
      } else if(this.blinkTimer < 0.15F) {
         this.eyes2.draw(batch);
      } else {
         this.eyes1.draw(batch);
      }

   }

   public void setState(RocketActor.RocketState newState) {
      this.state = newState;
      if(newState == RocketActor.RocketState.GRILLE) {
         // Each tether runs from a fixed top point, (50, 740) or (312, 740), to a point on the
         // rocket whose y is 570 minus the rocket's y.
         this.leftTether.setEndpoints(50.0F, 740.0F, this.getX() + 100.0F, 570.0F - this.getY());
         this.rightTether.setEndpoints(this.getX() + 140.0F, 570.0F - this.getY(), 312.0F, 740.0F);
         this.rightTether.setEnabled(true);
         this.leftTether.setEnabled(true);
         // Updating right away advances the tethers once before the next update runs.
         this.rightTether.update(Gdx.graphics.getDeltaTime());
         this.leftTether.update(Gdx.graphics.getDeltaTime());
         this.grilleTime = 0.0F;
      } else if(newState == RocketActor.RocketState.NORMAL) {
         this.rightTether.setEnabled(false);
         this.leftTether.setEnabled(false);
      } else {
         // Any other state, that is FALLING, turns off continuous mode on the flames and trail;
         // reset turns it back on.
         this.flameLeft.setContinuous(false);
         this.flameRight.setContinuous(false);
         this.rainbowTrail.setContinuous(false);
      }

   }

   @Override
   public void update(float delta) {
      // the tap window runs out after 1.5 seconds
      if(this.clickWindow >= 0.0F) {
         this.clickWindow += delta;
         if(this.clickWindow > 1.5F) {
            // Dropping to -1 rather than 0 makes the next release bring the count to 0, which
            // reopens the window.
            this.clickCount = -1;
            this.clickWindow = -1.0F;
         }
      }

      if(this.state == RocketActor.RocketState.GRILLE) {
         // grilleTime is cleared whenever the state is not GRILLE, so the 3 s must be continuous;
         // reset does not clear achievementSent, so the unlock is sent once per actor.
         this.grilleTime += delta;
         if(!this.achievementSent && this.grilleTime > 3.0F) {
            AchievementManager.getInstance().unlock(AchievementManager.Achievement.SADIST);
            this.achievementSent = true;
         }
      } else {
         this.grilleTime = 0.0F;
      }

      // Movement and effects pause on frames of 1 s or more, while the tap window and grille timer
      // above still count.
      if(delta < 1.0F) {
         // The test uses the position one step ahead: while not swinging, the flag flips once that
         // step would drop below -50; while swinging, it flips once the step would pass 200.
         if(Offsets.linearOffset(delta, this.swingPos, this.swingLimit) < -50.0F && !this.swinging || Offsets.linearOffset(delta, this.swingPos, this.swingLimit) > 200.0F && this.swinging) {
            this.swinging = !this.swinging;
         }

         // swingLimit then ramps with rate 100 toward -80 or 200, so each turnaround eases rather
         // than snaps.
         if(!this.swinging && -80.0F < this.swingLimit) {
            this.swingLimit = Offsets.linearOffset(delta, this.swingLimit, -100.0F);
         } else if(this.swinging && this.swingLimit < 200.0F) {
            this.swingLimit = Offsets.linearOffset(delta, this.swingLimit, 100.0F);
         }

         this.swingPos = Offsets.linearOffset(delta, this.swingPos, this.swingLimit);
         // Outside GRILLE and NORMAL, that is in FALLING, heightLimit keeps decreasing at rate 500
         // with no bound, the body turns through Offsets.scaledOffset, and bobOffset grows.
         if(this.state != RocketActor.RocketState.GRILLE && this.state != RocketActor.RocketState.NORMAL) {
            this.heightLimit = Offsets.linearOffset(delta, this.heightLimit, -500.0F);
            this.heightPos = Offsets.linearOffset(delta, this.heightPos, this.heightLimit);
            this.setRotation(Offsets.scaledOffset(delta, this.getRotation(), -100.0F));
            this.bobOffset = Offsets.linearOffset(delta, this.bobOffset, 50.0F);
         } else {
            // Otherwise height swings the same way as x, flipping at 317 and 428, with heightLimit
            // ramped toward -50 or 50.
            if(Offsets.linearOffset(delta, this.heightPos, this.heightLimit) < 317.0F && !this.climbing || Offsets.linearOffset(delta, this.heightPos, this.heightLimit) > 428.0F && this.climbing) {
               this.climbing = !this.climbing;
            }

            if(!this.climbing && -50.0F < this.heightLimit) {
               this.heightLimit = Offsets.linearOffset(delta, this.heightLimit, -50.0F);
            } else if(this.climbing && this.heightLimit < 50.0F) {
               this.heightLimit = Offsets.linearOffset(delta, this.heightLimit, 50.0F);
            }

            this.heightPos = Offsets.linearOffset(delta, this.heightPos, this.heightLimit);
         }

         this.setPosition(this.swingPos, this.heightPos);
         switch(this.getState()) {
         case NORMAL:
            this.blinkTimer -= delta;
            if(this.blinkTimer < 0.0F) {
               this.blinkTimer = MathUtils.random(1.0F, 4.0F);
            }

            this.starTrail.update(delta);
            break;
         case GRILLE:
         case FALLING:
            // frame cycles 0, 1, 2 every 0.04 s, flickering between body, grille and grille2.
            this.frameTimer -= delta;
            if(this.frameTimer < 0.0F) {
               this.frame = (this.frame + 1) % 3;
               this.frameTimer = 0.04F;
            }

            // Tether anchors differ per state: 45 and 206 from the rocket's x in GRILLE, 95 and
            // 156 in FALLING, with y at 600 and 580 minus the rocket's y.
            if(this.state == RocketActor.RocketState.GRILLE) {
               this.leftTether.setEndpoints(50.0F, 740.0F, this.getX() + 45.0F, 600.0F - this.getY());
               this.rightTether.setEndpoints(this.getX() + 206.0F, 580.0F - this.getY(), 312.0F, 740.0F);
            } else {
               this.leftTether.setEndpoints(50.0F, 740.0F, this.getX() + 95.0F, 600.0F - this.getY());
               this.rightTether.setEndpoints(this.getX() + 156.0F, 580.0F - this.getY(), 312.0F, 740.0F);
            }
         }

         this.rightTether.update(delta);
         this.leftTether.update(delta);
         this.flameLeft.advance(delta);
         this.flameRight.advance(delta);
         this.rainbowTrail.advance(delta);
      }
   }

   @Override
   public void draw(Batch batch) {
      // The trail chosen by toggled is drawn first, so it sits behind the body.
      if(this.toggled) {
         this.rainbowTrail.draw(batch);
      } else {
         this.flameLeft.draw(batch);
         this.flameRight.draw(batch);
      }

      switch(this.getState()) {
      case NORMAL:
         // Reapplying the rotation through setRotation keeps grille and grille2 in step; the
         // sprite is then scaled by the origin values, 0.75 on each axis.
         if(this.sprite != null) {
            this.setRotation(this.getRotation());
            this.sprite.setScale(this.getOriginX(), this.getOriginY());
            this.sprite.draw(batch);
         }

         this.drawEyes(batch);
         this.porthole.draw(batch);
         this.starTrail.draw(batch);
         break;
      case GRILLE:
      case FALLING:
         // Only frame 0 draws the body itself; frames 1 and 2 replace it with a grille image.
         switch(this.frame) {
         case 0:
            if(this.sprite != null) {
               this.setRotation(this.getRotation());
               this.sprite.setScale(this.getOriginX(), this.getOriginY());
               this.sprite.draw(batch);
            }
            break;
         case 1:
            this.grille.draw(batch);
            break;
         case 2:
            this.grille2.draw(batch);
         }

         // Tethers draw in both GRILLE and FALLING; setState(FALLING) leaves their enabled flag as
         // it was.
         this.rightTether.draw(batch);
         this.leftTether.draw(batch);
      }

   }

   public float getGrilleTime() {
      return this.grilleTime;
   }

   public RocketActor.RocketState getState() {
      return this.state;
   }

   @Override
   public void reset() {
      // Restores the swing to start at (-540, 150) with rates 100 and 20 and turns the effects
      // back to continuous; clickCount, toggled, frame and achievementSent are kept.
      super.reset();
      this.state = RocketActor.RocketState.NORMAL;
      this.frameTimer = 0.03F;
      this.blinkTimer = 2.0F;
      this.rightTether.setEnabled(false);
      this.leftTether.setEnabled(false);
      this.swingLimit = 100.0F;
      this.heightLimit = 20.0F;
      this.swingPos = -540.0F;
      this.heightPos = 150.0F;
      this.setRotation(0.0F);
      this.flameLeft.setContinuous(true);
      this.flameRight.setContinuous(true);
      this.rainbowTrail.setContinuous(true);
      this.bobOffset = 54.0F;
   }

   public void setGrilleTime(float time) {
      this.grilleTime = time;
   }

   @Override
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
      this.porthole.setPosition(x, y);
      // With the rocket at (-540, 150) and bobOffset 54: eyes at (-412, 220), flameLeft at (-503,
      // 225), flameRight at (-503, 204), rainbow trail at (-480, 224), star trail at (-333, 209).
      this.eyes1.setPosition(this.getX() + 128.0F, this.getY() + 70.0F);
      this.eyes2.setPosition(this.getX() + 128.0F, this.getY() + 70.0F);
      this.eyes3.setPosition(this.getX() + 128.0F, this.getY() + 70.0F);
      this.grille.setPosition(x, y);
      this.grille2.setPosition(x, y);
      this.starTrail.setPosition(this.getX() + 207.0F, this.getY() + 59.0F);
      this.flameLeft.setPosition(this.getX() + 37.0F, this.getY() + this.bobOffset + 21.0F);
      this.flameRight.setPosition(this.getX() + 37.0F, this.getY() + this.bobOffset);
      this.rainbowTrail.setPosition(this.getX() + 60.0F, this.getY() + this.bobOffset + 20.0F);
   }

   @Override
   public void setRotation(float rotation) {
      // Only grille and grille2 follow rotation; the porthole, eyes and effects keep their own.
      super.setRotation(rotation);
      this.grille.setRotation(rotation);
      this.grille2.setRotation(rotation);
   }

   @Override
   public boolean release(float x, float y) {
      boolean released = super.release(x, y);
      if(released) {
         // enough quick taps swap the engine flames for the rainbow trail
         this.clickCount += 1;
         // Counting restarts from -1 after a toggle or timeout, so the release that makes it 0
         // opens the 1.5 s window and the fifth release in it toggles. Starting from the
         // constructor's 0, no release hits 0, so the first four releases toggle with no time
         // limit.
         if(this.clickCount == 0) {
            this.clickWindow = 0.0F;
         } else if(this.clickCount == 4) {
            this.toggled = !this.toggled;
            this.clickCount = -1;
            this.clickWindow = -1.0F;
         }
      }

      return released;
   }

   @Override
   public float getOriginX(){return 0.75F;}
   @Override
   public float getOriginY(){return 0.75F;}
   public static enum RocketState {
      NORMAL,
      GRILLE,
      FALLING;
   }
}
