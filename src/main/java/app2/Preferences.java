/*
 * Key-value preferences for strings, ints and booleans. Each getter takes a default, each put
 * returns a Preferences, and flush and remove are separate calls.
 */
package app2;

public interface Preferences {
    Preferences putString(String key, String value);

    boolean getBoolean(String preferencesName, boolean defaultValue);

    int getInteger(String preferencesName, int defaultValue);

    Preferences putInteger(String key, int value);

    void remove(String key);

    String getString(String preferencesName, String defaultValue);

    void flush();

    Preferences putBoolean(String key, boolean value);
}
