/*
 * Base type for anything LayerManager draws. Subclasses supply size, position, drawing and
 * disposal. The visible flag starts false and is only stored here; nothing in LayerManager.render
 * reads it.
 */
package actors;

import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class Actor {
   protected boolean visible;

   public Actor() {
      this.visible = false;
   }

   public boolean getVisible() {
      return this.visible;
   }

   public abstract float getHeight();

   public abstract float getWidth();

   public abstract float getX();

   public abstract float getY();

   public void reset() {
   }

   public abstract void setPosition(float x, float y);

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public abstract void dispose();

   public abstract void draw(Batch batch);
}
