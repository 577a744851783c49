/*
 * Returns a new GamesClient on every call; the Activity and cloudSave arguments are not read, so
 * callers get the same client either way.
 */
package engine;

import android.app.Activity;

import de.golfgl.gdxgamesvcs.IGameServiceClient;

import playservices.GamesClient;

/**
 * Hands out the game-services client (sign-in, achievements, cloud save) of the Android build. Google Play
 * Games can't be had here: it is the games stand-in, a plain local session that logIn opens and logOff closes.
 */
public class GamesClientFactory {
	public IGameServiceClient createGamesClient (Activity activity, boolean cloudSave) {
		return new GamesClient();
	}
}
