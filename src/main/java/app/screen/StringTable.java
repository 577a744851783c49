/*
 * Blocks in the constructor until the bundle asset is loaded, so every lookup afterwards reads a
 * ready bundle; the extra methods all route to translate.
 */
package app.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * Loads the i18n/MyBundle asset on construction; translate looks keys up in it.
 */
public class StringTable
{
	private I18NBundle bundle;

	public StringTable()
	{
		super();
		this.initBundle();
	}

	public String translate(String key)
	{
		// With libGDX defaults, a key missing from the bundle makes I18NBundle.get throw rather
		// than return a fallback.
		return this.bundle.get(key);
	}

	// The other names callers give the same lookup.
	public String getText(String key) { return translate(key); }

	public String getString(String key) { return translate(key); }

	public String localize(String key) { return translate(key); }

	public String get(String key) { return translate(key); }

	public String getEntry(String key) { return translate(key); }

	public String create(String key) { return translate(key); }

	protected void initBundle()
	{
		// Initialise Asset Manager & localisation
		AssetManager manager = new AssetManager();
		manager.load("i18n/MyBundle", I18NBundle.class);
		// finishLoadingAsset waits for this one asset, so manager.get below finds it already
		// loaded.
		manager.finishLoadingAsset("i18n/MyBundle");
		this.bundle = (I18NBundle) manager.get("i18n/MyBundle", I18NBundle.class);
	}
}
