/*
 * Creates one shared instance on the first getInstance call and hands out the services stored on
 * it. The platform and tween manager stay null until their setters run, and the string table until
 * initStrings, so these must run before any use.
 */
package app.screen;

import aurelienribon.tweenengine.TweenManager;

/**
 * Singleton giving the game its shared services: the string table (i18n/MyBundle), the platform
 * bridge and the one TweenManager that runs every tween.
 */
public class ServiceLocator {
	private static ServiceLocator instance;

	protected StringTable strings;
	protected PlatformBridge platform;
	protected TweenManager tweenManager;

	public static ServiceLocator getInstance() {
		if (instance == null) {
			instance = new ServiceLocator();
		}
		return instance;
	}

	protected ServiceLocator() {
	}

	/** Loads the string table. */
	public void initStrings() {
		// Each call builds a new StringTable, which loads the bundle again.
		strings = new StringTable();
	}

	/** The string table. */
	public StringTable getProfile() {
		return strings;
	}

	/** The string table, as the journal calls it. */
	public StringTable getDialogues() {
		return strings;
	}

	public PlatformBridge getPlatform() {
		return platform;
	}

	public void setPlatform(PlatformBridge platform) {
		this.platform = platform;
	}

	/** The TweenManager that GameState updates once a frame. */
	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public void setTweenManager(TweenManager tweenManager) {
		this.tweenManager = tweenManager;
	}
}
