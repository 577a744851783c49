package app.screen;

/**
 * What the game asks of the platform it runs on: analytics, the ads switch, the banner, the store
 * page and the interstitial. AndroidLauncher implements it; the game reaches it through
 * ServiceLocator.getPlatform().
 */
public interface PlatformBridge {

	/** Sends one analytics event. */
	void trackEvent(String category, String action, String label, long value);

	/** Premium bought or not: premium turns the ads off. */
	void setPremium(boolean adsDisabled);

	/** Shows or hides the banner ad. */
	void setBannerVisible(boolean show);

	/** Opens the game's page in the store. */
	void openStore();

	/** Starts loading an interstitial ad. */
	void prepareAd();

	/** Shows the loaded interstitial; false only while it is still loading. */
	boolean showAd(boolean show);
}
