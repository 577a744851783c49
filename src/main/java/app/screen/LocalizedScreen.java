package app.screen;

import A0.o_2;
import Z.d_2;

/**
 * Loads the i18n/MyBundle asset on construction; translate looks keys up in it.
 */
public class LocalizedScreen
{
	private o_2 bundle;

	public LocalizedScreen()
	{
		super();
		this.initBundle();
	}

	public String translate(String key)
	{
		return this.bundle.d(key);
	}

	protected void initBundle()
	{
		// Initialise Asset Manager & localisation
		d_2 manager = new d_2();
		manager.T("i18n/MyBundle", o_2.class);
		manager.E("i18n/MyBundle");
		this.bundle = (o_2) manager.G("i18n/MyBundle", o_2.class);
	}
}
