package app.screen;

/**
 * What the game asks of the platform it runs on: analytics, the ads switch, the banner, the store
 * page and the interstitial. AndroidLauncher implements it; the game reaches it through
 * ServiceLocator.getPlatform(). Callers use other names for the same calls; each of those is a
 * one-line delegate here.
 */
public interface PlatformBridge {

	/** Sends one analytics event. */
	void submitScore(String category, String action, String label, long value);

	/** Premium bought or not: premium turns the ads off. */
	void setSoundEnabled(boolean adsDisabled);

	/** Shows or hides the banner ad. */
	void setCloudSaveEnabled(boolean show);

	/** Opens the game's page in the store. */
	void signOut();

	/** Starts loading an interstitial ad. */
	void signIn();

	/** Shows the loaded interstitial; false only while it is still loading. */
	boolean trySilentSignIn(boolean show);

	default void trackEvent(String category, String action, String label, long value) { submitScore(category, action, label, value); }

	default void logEvent(String category, String action, String label, long value) { submitScore(category, action, label, value); }

	default void i(String category, String action, String label, long value) { submitScore(category, action, label, value); }

	default void setPremium(boolean premium) { setSoundEnabled(premium); }

	default void setTracking(boolean show) { setCloudSaveEnabled(show); }

	default void setMenuActive(boolean show) { setCloudSaveEnabled(show); }

	default void openStore() { signOut(); }

	default void prepareAd() { signIn(); }

	default boolean showAd(boolean show) { return trySilentSignIn(show); }
}
