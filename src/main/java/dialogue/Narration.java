/*
 * After setText the array holds exactly the one given line.
 */
package dialogue;

import com.badlogic.gdx.utils.Array;

/**
 * A narration of one line, as DialogueManager.startDialogue takes it.
 */
public class Narration extends Array<String> {
	public void setText(String text) {
		clear();
		add(text);
	}
}
