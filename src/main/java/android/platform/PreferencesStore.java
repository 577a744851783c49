/*
 * Adapts Android SharedPreferences to the app's Preferences interface. Reads go straight to the
 * stored values. Put and remove calls collect on one shared editor, which flush applies and then
 * discards, so written values only become readable after flush.
 */
package android.platform;

import android.content.SharedPreferences;

import app2.Preferences;

public class PreferencesStore implements Preferences {
	SharedPreferences preferences;
	/**
	 * Created lazily by the first put or remove and set back to null by flush; null means no
	 * changes are pending.
	 */
	SharedPreferences.Editor editor;

	public PreferencesStore (SharedPreferences pref) {
		this.preferences = pref;
	}

	private void ensureEditor(){
		if(editor == null) editor = preferences.edit();
	}

	@Override
	public boolean getBoolean (String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	@Override
	public int getInteger (String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	@Override
	public String getString (String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	@Override
	public Preferences putBoolean (String key, boolean val) {
		ensureEditor();
		editor.putBoolean(key, val);
		return this;
	}

	@Override
	public Preferences putInteger (String key, int val) {
		ensureEditor();
		editor.putInt(key, val);
		return this;
	}

	@Override
	public Preferences putString (String key, String val) {
		ensureEditor();
		editor.putString(key, val);
		return this;
	}

	@Override
	public void remove(String key) {
		ensureEditor();
		editor.remove(key);
	}

	@Override
	public void flush () {
		// With no pending editor, flush does nothing; apply() writes asynchronously, and dropping
		// the editor makes the next put start a fresh one.
		if (editor != null) {
			editor.apply();
			editor = null;
		}
	}
}
