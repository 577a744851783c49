/*
 * Declares the per-frame hook; no delta is passed, so any timing must come from the implementer.
 */
package app.screen;

/**
 * Something updated once a frame without a time step (GameState).
 */
public interface Updatable {
	void update();
}
