package actors;

import D0.a_2;
import D0.b_2;
import D0.c_2;
import D0.d_2;
import i0.l_2;
import java.util.Iterator;

/**
 * Owns five actor layers and a separate list of updatables, and draws the layers in a fixed order
 * through its views.
 */
public class LayerManager {
   protected A0.b_2 backgroundActors;
   protected l_2 batch;
   protected b_2 bgViewport;
   protected A0.b_2 foregroundActors;
   protected a_2 mainViewport;
   protected A0.b_2 normalActors;
   protected A0.b_2 topActors;
   protected A0.b_2 uiActors;
   protected c_2 uiViewport;
   protected A0.b_2 updatables;

   public LayerManager() {
      this.backgroundActors = new A0.b_2();
      this.normalActors = new A0.b_2();
      this.foregroundActors = new A0.b_2();
      this.uiActors = new A0.b_2();
      this.topActors = new A0.b_2();
      this.updatables = new A0.b_2();
      this.batch = new l_2();
      // The background and main views get the same 960 by 640 size and the same starting triple,
      // and the UI view gets that triple too.
      d_2 bgView = new d_2(960.0F, 640.0F);
      this.bgViewport = bgView;
      bgView.c().a.l(240.0F, 480.0F, 0.0F);
      this.bgViewport.c().b();
      a_2 mainView = new a_2(960.0F, 640.0F);
      this.mainViewport = mainView;
      mainView.c().a.l(240.0F, 480.0F, 0.0F);
      this.mainViewport.c().b();
      c_2 uiView = new c_2();
      this.uiViewport = uiView;
      uiView.c().a.l(240.0F, 480.0F, 0.0F);
      this.uiViewport.c().b();
   }

   public void addUpdatable(Updatable updatable) {
      this.updatables.a(updatable);
   }

   /**
    * Plain adds always go to the NORMAL layer.
    */
   public void addActor(Actor actor) {
      this.normalActors.a(actor);
   }

   /**
    * NORMAL and any unmatched layer fall through to the normal list.
    */
   public void addActorToLayer(Actor actor, LayerManager.Layer layer) {
      switch(layer) {
      case BACKGROUND:
         this.backgroundActors.a(actor);
         break;
      case FOREGROUND:
         this.foregroundActors.a(actor);
         break;
      case UI:
         this.uiActors.a(actor);
         break;
      case TOP:
         this.topActors.a(actor);
         break;
      default:
         this.normalActors.a(actor);
      }

   }

   /**
    * Only empties the list; nothing in it is disposed.
    */
   public void clearUpdatables() {
      this.updatables.clear();
   }

   /**
    * All five layers are disposed and then cleared. Updatables are left alone, so an actor that is
    * in both lists keeps being updated after disposal.
    */
   public void clearActors() {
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

   /**
    * Searches every layer, so the caller need not know which layer holds the actor.
    */
   public boolean hasActor(Actor actor) {
      boolean found;
      if (!this.normalActors.e(actor, true) && !this.backgroundActors.e(actor, true) && !this.foregroundActors.e(actor, true) && !this.uiActors.e(actor, true) && !this.topActors.e(actor, true)) {
         found = false;
      } else {
         found = true;
      }

      return found;
   }

   /**
    * Draw order is background, normal, foreground, UI, then top. Background, foreground and top
    * use the background view; normal and UI use the main view. The null check never fails after
    * the constructor has run.
    */
   public void render(float red, float green, float blue) {
      if (this.normalActors != null) {
         Y.h_2.g.b(red, green, blue, 1.0F);
         Y.h_2.g.A(16384);
         this.batch.A();
         this.bgViewport.a();
         this.batch.G(this.bgViewport.c().f);
         Iterator iterator = this.backgroundActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.mainViewport.a();
         this.batch.G(this.mainViewport.c().f);
         iterator = this.normalActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         // Foreground goes back to the background view, so its actors share the background's
         // coordinates rather than the main ones.
         this.bgViewport.a();
         this.batch.G(this.bgViewport.c().f);
         iterator = this.foregroundActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.mainViewport.a();
         this.batch.G(this.mainViewport.c().f);
         iterator = this.uiActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.bgViewport.a();
         this.batch.G(this.bgViewport.c().f);
         iterator = this.topActors.iterator();

         while(iterator.hasNext()) {
            ((Actor)iterator.next()).draw(this.batch);
         }

         this.batch.C();
      }

   }

   public A0.b_2 getLayer(LayerManager.Layer layer) {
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

   /**
    * Plain float division: if the second value is zero the result is infinity or NaN, not an
    * exception.
    */
   public float getZoom() {
      float width = this.mainViewport.e();
      return width / this.mainViewport.l();
   }

   public void updateUpdatables(float delta) {
      Iterator iterator = this.updatables.iterator();

      while(iterator.hasNext()) {
         ((Updatable)iterator.next()).update(delta);
      }

   }

   /**
    * Removes the actor from every layer without disposing it, and the actor stays in the
    * updatables list.
    */
   public void removeActor(Actor actor) {
      this.normalActors.m(actor, true);
      this.backgroundActors.m(actor, true);
      this.foregroundActors.m(actor, true);
      this.uiActors.m(actor, true);
      this.topActors.m(actor, true);
   }

   /**
    * All three views are resized together, the UI view included.
    */
   public void resize(int width, int height) {
      this.bgViewport.j(width, height);
      this.mainViewport.j(width, height);
      this.uiViewport.j(width, height);
   }

   /**
    * Uses only the main view, the one the normal and UI layers are drawn with.
    */
   public s0.h_2 unprojectToMain(int screenX, int screenY) {
      return this.mainViewport.i(new s0.h_2(screenX, screenY));
   }

   /**
    * Declaration order matches the order in which render draws the layers.
    */
   public static enum Layer {
      BACKGROUND,
      NORMAL,
      FOREGROUND,
      UI,
      TOP
   }
}
