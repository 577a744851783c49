package dialogue;

import util.ActorList;

/**
 * A narration of one line, as DialogueManager.startDialogue takes it.
 */
public class Narration extends ActorList<String> {
	public void setText(String text) {
		clear();
		add(text);
	}
}
