package app.screen;

/**
 * The name SpaceInvaderLevel gives ServiceLocator.
 */
public final class LocaleManager {
	public static ServiceLocator getInstance() {
		return ServiceLocator.getInstance();
	}
}
