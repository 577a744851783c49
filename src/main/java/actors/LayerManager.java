/*
 * Owns the SpriteBatch, three viewports and five actor lists that make up a screen, plus a list of
 * Updatables that is ticked apart from drawing. Callers add actors to a layer, call
 * updateUpdatables with the frame delta, then call render. render draws the background, normal,
 * foreground, UI and top layers in that order in one batch pass. It switches projection between
 * the stretched background viewport and the extending main viewport.
 */
package actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import java.util.Iterator;

public class LayerManager {
   protected Array backgroundActors;
   protected SpriteBatch batch;
   protected ScalingViewport bgViewport;
   protected Array foregroundActors;
   protected ExtendViewport mainViewport;
   protected Array normalActors;
   protected Array topActors;
   protected Array uiActors;
   protected ScreenViewport uiViewport;
   /**
    * Ticked by updateUpdatables. An object here is not drawn unless it is also added to a layer.
    */
   protected Array updatables;

   public LayerManager() {
      this.backgroundActors = new Array();
      this.normalActors = new Array();
      this.foregroundActors = new Array();
      this.uiActors = new Array();
      this.topActors = new Array();
      this.updatables = new Array();
      this.batch = new SpriteBatch();
      // Stretch always fills the window with the 960 by 640 world, distorting aspect if needed.
      // The main view extends instead, keeping aspect and showing more world on one axis.
      StretchViewport bgView = new StretchViewport(960.0F, 640.0F);
      this.bgViewport = bgView;
      // Cameras start centred on world point 240, 480. resize calls update without centring, so
      // this position is kept.
      bgView.getCamera().position.set(240.0F, 480.0F, 0.0F);
      this.bgViewport.getCamera().update();
      ExtendViewport mainView = new ExtendViewport(960.0F, 640.0F);
      this.mainViewport = mainView;
      mainView.getCamera().position.set(240.0F, 480.0F, 0.0F);
      this.mainViewport.getCamera().update();
      ScreenViewport uiView = new ScreenViewport();
      this.uiViewport = uiView;
      uiView.getCamera().position.set(240.0F, 480.0F, 0.0F);
      this.uiViewport.getCamera().update();
   }

   public void addUpdatable(Updatable updatable) {
      this.updatables.add(updatable);
   }

   /**
    * Same as addActorToLayer with NORMAL. Nothing stops duplicates, and an actor added twice is
    * drawn twice.
    */
   public void addActor(Actor actor) {
      this.normalActors.add(actor);
   }

   public void addActorToLayer(Actor actor, LayerManager.Layer layer) {
      switch(layer) {
      case BACKGROUND:
         this.backgroundActors.add(actor);
         break;
      case FOREGROUND:
         this.foregroundActors.add(actor);
         break;
      case UI:
         this.uiActors.add(actor);
         break;
      case TOP:
         this.topActors.add(actor);
         break;
      default:
         this.normalActors.add(actor);
      }

   }

   public void clearUpdatables() {
      this.updatables.clear();
   }

   public void clearActors() {
      // Each actor's dispose runs before the lists are emptied. Use removeActor to detach an actor
      // without disposing it. Updatables need clearUpdatables.
      Iterator iterator = this.normalActors.iterator();

      while(iterator.hasNext()) {
         ((Actor)iterator.next()).dispose();
      }

      iterator = this.backgroundActors.iterator();

      while(iterator.hasNext()) {
         ((Actor)iterator.next()).dispose();
      }

      iterator = this.foregroundActors.iterator();

      while(iterator.hasNext()) {
         ((Actor)iterator.next()).dispose();
      }

      iterator = this.uiActors.iterator();

      while(iterator.hasNext()) {
         ((Actor)iterator.next()).dispose();
      }

      iterator = this.topActors.iterator();

      while(iterator.hasNext()) {
         ((Actor)iterator.next()).dispose();
      }

      this.normalActors.clear();
      this.backgroundActors.clear();
      this.foregroundActors.clear();
      this.uiActors.clear();
      this.topActors.clear();
   }

   public boolean hasActor(Actor actor) {
      boolean found;
      // Matching is by identity, so an equal but distinct object is not found.
      if (!this.normalActors.contains(actor, true) && !this.backgroundActors.contains(actor, true) && !this.foregroundActors.contains(actor, true) && !this.uiActors.contains(actor, true) && !this.topActors.contains(actor, true)) {
         found = false;
      } else {
         found = true;
      }

      return found;
   }

   public void render(float red, float green, float blue) {
      if (this.normalActors != null) {
         Gdx.gl.glClearColor(red, green, blue, 1.0F);
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
         // Changing the projection matrix between begin and end makes SpriteBatch flush what it
         // has queued. Each group is therefore sent with its own matrix and the glViewport set by
         // apply.
         this.batch.begin();
         this.bgViewport.apply();
         this.batch.setProjectionMatrix(this.bgViewport.getCamera().combined);
         Iterator iterator = this.backgroundActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.mainViewport.apply();
         this.batch.setProjectionMatrix(this.mainViewport.getCamera().combined);
         iterator = this.normalActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         // The foreground and top layers reuse the stretched background projection, so they fill
         // the window like the background whatever the aspect.
         this.bgViewport.apply();
         this.batch.setProjectionMatrix(this.bgViewport.getCamera().combined);
         iterator = this.foregroundActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.mainViewport.apply();
         this.batch.setProjectionMatrix(this.mainViewport.getCamera().combined);
         iterator = this.uiActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.bgViewport.apply();
         this.batch.setProjectionMatrix(this.bgViewport.getCamera().combined);
         iterator = this.topActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.batch.end();
      }

   }

   public Array getLayer(LayerManager.Layer layer) {
      switch(layer) {
      case BACKGROUND:
         return this.backgroundActors;
      case FOREGROUND:
         return this.foregroundActors;
      case UI:
         return this.uiActors;
      case TOP:
         return this.topActors;
      default:
         return this.normalActors;
      }
   }

   public float getZoom() {
      // World width over its 960 minimum. For a 2000 by 1000 window the fit scale is 1.5625 and
      // the world extends to 1280 wide, giving about 1.33. Windows with an aspect of 3:2 or
      // narrower give 1.
      return this.mainViewport.getWorldWidth() / this.mainViewport.getMinWorldWidth();
   }

   public void updateUpdatables(float delta) {
      Iterator iterator = this.updatables.iterator();

      while(iterator.hasNext()) {
         ((Updatable)iterator.next()).update(delta);
      }

   }

   public void removeActor(Actor actor) {
      // Removes the first identity match from each layer without disposing it; an actor that is
      // absent is ignored.
      this.normalActors.removeValue(actor, true);
      this.backgroundActors.removeValue(actor, true);
      this.foregroundActors.removeValue(actor, true);
      this.uiActors.removeValue(actor, true);
      this.topActors.removeValue(actor, true);
   }

   public void resize(int width, int height) {
      this.bgViewport.update(width, height);
      this.mainViewport.update(width, height);
      this.uiViewport.update(width, height);
   }

   public Vector2 unprojectToMain(int screenX, int screenY) {
      // Converts window pixels, with y growing downward, into main-view world coordinates, using a
      // new Vector2 on each call.
      return this.mainViewport.unproject(new Vector2(screenX, screenY));
   }

   /**
    * render draws the layers in this same order, each over the earlier ones.
    */
   public static enum Layer {
      BACKGROUND,
      NORMAL,
      FOREGROUND,
      UI,
      TOP
   }
}
