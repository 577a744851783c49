/*
 * Shows a counter sprite with a text label of collected and total counts from PlayerProfile, each
 * padded to three digits. The constructor and refreshLabel build the same text. pulse animates the
 * label through the shared tween manager and swaps in fresh numbers at the peak through the
 * listener. setPosition keeps the label tied to the sprite, using the zoom captured at
 * construction.
 */
package app.game.cats;

import actors.SpriteActor;
import actors.TextActor;
import actors.Updatable;
import app.screen.PlayerProfile;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.graphics.g2d.Batch;

public class KittyCounter extends SpriteActor implements Updatable {
   private final float scale;
   protected TextActor label;
   /**
    * Kept as one instance so each pulse reuses the same callback into refreshLabel.
    */
   protected final TweenCallback listener = new TweenCallback() {
       @Override
       public void onEvent(int type, BaseTween<?> event) {
           KittyCounter.this.refreshLabel();
       }
   };

   public KittyCounter(ScreenManager screenManager) {
      super("titlePack", "kittyCompteur", screenManager.getBackdrop().getZoom() * 500.0F - 50.0F, -104.0F);
      // Zoom is stored once; later setPosition calls scale x by it even if the backdrop zoom
      // changes.
      this.scale = screenManager.getBackdrop().getZoom();
      this.setOrigin(0.8F, 0.8F);
      this.label = new TextActor("comicandyblack");
      int found = PlayerProfile.getInstance().getCollected();
      StringBuilder foundBuilder;
      // Padding example: 7 gives 007, 42 gives 042, 123 gives 123; values of 1000 or more print in
      // full, and nothing is cut.
      if(found < 10) {
         foundBuilder = new StringBuilder();
         foundBuilder.append("00");
      } else if(found < 100) {
         foundBuilder = new StringBuilder();
         foundBuilder.append("0");
      } else {
         foundBuilder = new StringBuilder();
         foundBuilder.append("");
      }

      String foundText = foundBuilder.append(found).toString();
      int total = PlayerProfile.getInstance().getTotal();
      String totalText;
      if(total < 10) {
         StringBuilder twoZeros = new StringBuilder();
         twoZeros.append("00");
         totalText = twoZeros.append(total).toString();
      } else if(total >= 100) {
         totalText = "" + total;
      } else {
         StringBuilder oneZero = new StringBuilder();
         oneZero.append("0");
         totalText = oneZero.append(total).toString();
      }

      // With 7 found out of 150, the label reads 007 l 150.
      this.label.setText(foundText + " l " + totalText);
      this.label.setPosition(screenManager.getBackdrop().getZoom() * 500.0F - 183.0F, 762.0F);
   }

   @Override
   public void draw(Batch batch) {
      super.draw(batch);
      this.label.draw(batch);
   }

   public void pulse() {
      // Tweens the label to 1.35 over 0.25 s with Quad.OUT, calls refreshLabel, then tweens back
      // to 1.0 over 0.25 s with Quad.IN, so the count changes at the peak of the half-second
      // pulse.
      Timeline.createSequence().push(Tween.to(this.label, 0, 0.25F).target(1.35F).delay(0.0F).ease(Quad.OUT)).push(Tween.call(this.listener)).push(Tween.to(this.label, 0, 0.25F).target(1.0F).delay(0.0F).ease(Quad.IN)).start(ServiceLocator.getInstance().getTweenManager());
   }

   public void refreshLabel() {
      int found = PlayerProfile.getInstance().getCollected();
      StringBuilder foundBuilder;
      if(found < 10) {
         foundBuilder = new StringBuilder();
         foundBuilder.append("00");
      } else if(found < 100) {
         foundBuilder = new StringBuilder();
         foundBuilder.append("0");
      } else {
         foundBuilder = new StringBuilder();
         foundBuilder.append("");
      }

      String foundText = foundBuilder.append(found).toString();
      int total = PlayerProfile.getInstance().getTotal();
      String totalText;
      if(total < 10) {
         StringBuilder twoZeros = new StringBuilder();
         twoZeros.append("00");
         totalText = twoZeros.append(total).toString();
      } else if(total >= 100) {
         totalText = "" + total;
      } else {
         StringBuilder oneZero = new StringBuilder();
         oneZero.append("0");
         totalText = oneZero.append(total).toString();
      }

      this.label.setText(foundText + " l " + totalText);
   }

   @Override
   public void setPosition(float x, float y) {
      // x is a layout value scaled by zoom: with zoom 1 and x 500, the sprite goes to 450 and the
      // label to 317 at y 762.
      super.setPosition(x * this.scale - 50.0F, y);
      this.label.setPosition(x * this.scale - 183.0F, 762.0F);
   }

   @Override
   public void update(float delta) {
   }
}
