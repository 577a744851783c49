/*
 * Anything LayerManager.updateUpdatables ticks with an elapsed-time delta.
 */
package actors;

public interface Updatable {
   void update(float delta);
}
