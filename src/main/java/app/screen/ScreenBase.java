/*
 * Holds the screen manager for subclasses and offers an empty dispose to override.
 */
package app.screen;

/**
 * Base controller bound to the screen manager.
 */
public class ScreenBase  {

	protected ScreenManager game;

	/**
	 * Constructor.
	 */
	public ScreenBase(ScreenManager game) {
		this.game = game;
	}
	
	public void dispose() {}
}
