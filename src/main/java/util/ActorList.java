package util;

import com.badlogic.gdx.utils.Array;

/** The project's name for libGDX's {@link Array}, with the other names its callers use for Array's members. */
public class ActorList<T> extends Array<T> {
	public void append (T value) {
		add(value);
	}

	public void addLevel (T level) {
		add(level);
	}

	public boolean remove (T value, boolean identity) {
		return removeValue(value, identity);
	}

	/** Shows or hides a listed actor; a null one is skipped. */
	public void setVisible (T value, boolean visible) {
		if (value != null) ((actors.Actor)value).setVisible(visible);
	}
}
