/*
 * Lazily created singleton that forwards achievement calls to the IGameServiceClient given to
 * setPlatform. Every call first checks isSignedIn, so with no client or no active session nothing
 * is sent or shown. Only showAchievements catches GameServiceException, and it logs the exception
 * instead of rethrowing it.
 */
package app.screen;

import com.badlogic.gdx.Gdx;

import de.golfgl.gdxgamesvcs.GameServiceException;
import de.golfgl.gdxgamesvcs.IGameServiceClient;

/**
 * Singleton passing the game's achievements to the game-services client. An achievement's id is
 * its name.
 */
public class AchievementManager {
	public enum Achievement {
		WELCOMETOTHEJUNGLE, SPACEKITTY, GRAVITYKITTY, DEMOLITIONWORKER, EXPERTARTIFICER, AWWWFIRSTSAVE,
		CANTALUSBOSS, MEGACITYBOSS, THESPACESHIPBOSS, FIRSTBBQ, KITTYSBURNING, SADIST
	}

	private static AchievementManager instance;
	protected IGameServiceClient client;

	public static AchievementManager getInstance() {
		if (instance == null) {
			instance = new AchievementManager();
		}
		return instance;
	}

	protected AchievementManager() {
	}

	public void setPlatform(IGameServiceClient client) {
		this.client = client;
	}

	public boolean isSignedIn() {
		return client != null && client.isSessionActive();
	}

	public void showAchievements() {
		try {
			if (isSignedIn()) {
				client.showAchievements();
			}
		} catch (GameServiceException e) {
			Gdx.app.error("CallOfKitty", "showAchievements", e);
		}
	}

	public void unlock(Achievement achievement) {
		if (isSignedIn()) {
			// Renaming an enum constant changes the id sent to the service.
			client.unlockAchievement(achievement.name());
		}
	}

	/** One step more towards an achievement that takes several. */
	public void reportProgress(Achievement achievement) {
		if (isSignedIn()) {
			// Each call adds exactly one step.
			client.incrementAchievement(achievement.name(), 1, 0f);
		}
	}
}
