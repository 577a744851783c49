/*
 * Stand-in for the Google Play Games client (sign-in, achievements, cloud save), which can't be had here.
 * A plain local session with no account behind it: logIn opens it and logOff closes it, each telling the
 * listener; nothing is kept across launches. Every call is logged (tag "GPGS"), achievements included, so
 * the game's reports can be seen.
 */
package playservices;

import com.badlogic.gdx.Gdx;
import de.golfgl.gdxgamesvcs.IGameServiceClient;
import de.golfgl.gdxgamesvcs.IGameServiceListener;
import de.golfgl.gdxgamesvcs.achievement.IFetchAchievementsResponseListener;
import de.golfgl.gdxgamesvcs.gamestate.IFetchGameStatesListResponseListener;
import de.golfgl.gdxgamesvcs.gamestate.ILoadGameStateResponseListener;
import de.golfgl.gdxgamesvcs.gamestate.ISaveGameStateResponseListener;
import de.golfgl.gdxgamesvcs.leaderboard.IFetchLeaderBoardEntriesResponseListener;

public class GamesClient implements IGameServiceClient {
	private IGameServiceListener listener;
	private boolean active;

	private static boolean log (String message) {
		Gdx.app.log(GS_GOOGLEPLAYGAMES_ID, message);
		return false;
	}

	public String getGameServiceId () {
		return GS_GOOGLEPLAYGAMES_ID;
	}

	public void setListener (IGameServiceListener listener) {
		this.listener = listener;
	}

	public boolean resumeSession () {
		log("resumeSession: " + (active ? "session active" : "no session"));
		return active;
	}

	public boolean logIn () {
		log("logIn: a local session");
		active = true;
		if (listener != null) listener.gsOnSessionActive();
		return true;
	}

	public void pauseSession () {
		log("pauseSession");
	}

	public void logOff () {
		log("logOff");
		active = false;
		if (listener != null) listener.gsOnSessionInactive();
	}

	public String getPlayerDisplayName () {
		// This stub always gives null, unlike the Play Games client, which gives the signed-in
		// player's name.
		return null;
	}

	public boolean isSessionActive () {
		return active;
	}

	public boolean isConnectionPending () {
		return false;
	}

	public void showLeaderboards (String leaderBoardId) {
		log("showLeaderboards " + leaderBoardId);
	}

	public void showAchievements () {
		log("showAchievements");
	}

	public boolean fetchAchievements (IFetchAchievementsResponseListener callback) {
		return log("fetchAchievements");
	}

	public boolean submitToLeaderboard (String leaderboardId, long score, String tag) {
		return log("submitToLeaderboard " + leaderboardId + " " + score);
	}

	public boolean fetchLeaderboardEntries (String leaderBoardId, int limit, boolean relatedToPlayer,
		IFetchLeaderBoardEntriesResponseListener callback) {
		return log("fetchLeaderboardEntries " + leaderBoardId);
	}

	public boolean submitEvent (String eventId, int increment) {
		return log("submitEvent " + eventId + " " + increment);
	}

	public boolean unlockAchievement (String achievementId) {
		return log("unlockAchievement " + achievementId);
	}

	public boolean incrementAchievement (String achievementId, int incNum, float completionPercentage) {
		return log("incrementAchievement " + achievementId + " " + incNum);
	}

	public void saveGameState (String fileId, byte[] gameState, long progressValue, ISaveGameStateResponseListener success) {
		log("saveGameState " + fileId);
		// This stub reports every save as failed, even while the session is active.
		if (success != null) success.onGameStateSaved(false, "NOT_CONNECTED");
	}

	public void loadGameState (String fileId, ILoadGameStateResponseListener responseListener) {
		log("loadGameState " + fileId);
		// This stub always hands the listener null, as if nothing were saved.
		if (responseListener != null) responseListener.gsGameStateLoaded(null);
	}

	public boolean deleteGameState (String fileId, ISaveGameStateResponseListener success) {
		return log("deleteGameState " + fileId);
	}

	public boolean fetchGameStates (IFetchGameStatesListResponseListener callback) {
		return log("fetchGameStates");
	}

	public boolean isFeatureSupported (GameServiceFeature feature) {
		// This stub denies every feature, unlike the real client, which reports true for the
		// features it implements.
		return false;
	}
}
