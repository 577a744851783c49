/*
 * Application services: tagged logging with exception variants, the platform type, audio, the
 * listener, named preferences, and postRunnable for handing over work.
 */
package app2;

import com.badlogic.gdx.Audio;

public interface Application {

    // Log

    void log(String tag,  String message);
    void debug(String tag,  String message);
    void error(String tag,  String message);

    void logException(String tag,  String message, Throwable exception);
    void errorException(String tag,  String message, Throwable exception);

    // Environment
    ApplicationType getType();

    Audio getAudio();
    ApplicationListener getApplicationListener();
    Preferences getPreferences( String name);

    void postRunnable(Runnable runnable);

    /**
     * Platform kinds that getType can return.
     */
    enum ApplicationType {
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }
}
