package util;

import com.badlogic.gdx.utils.ObjectMap;

/** The project's name for libGDX's {@link ObjectMap} keyed by name, with the other names its callers use for its members. */
public class HighlightSet extends ObjectMap<String, Object> {
	public Object find (String key) {
		return get(key);
	}

	public void store (String key, Object value) {
		put(key, value);
	}

	public Keys<String> keyNames () {
		return keys();
	}
}
