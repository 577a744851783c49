/*
 * Shows a list of text lines through a shared text button and text box on the UI layer, with an
 * optional portrait for each line, and moves through the lines on taps. showDialogue or
 * showNarration load the lines, add both actors to the stage and fade the button in. onTap then
 * advances lineIndex until the last line. At that point it stores the chapter id as true in the
 * preferences and closes. The active flag and the button's visibility together decide isOpen,
 * which startDialogue and onTap both read. setStage must be called before either show method,
 * because both add actors to that stage.
 */
package app.screen;

import actors.LayerManager;
import actors.LayerManager.Layer;
import actors.SpriteActor;
import app.ui.TextBox;
import app.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Dialog controller showing dialog between characters in the game and menu related instructions for the player.
 */
public class DialogueManager  {
	private static DialogueManager instance;
	protected LayerManager stage;
	protected ScreenManager game;
	/**
	 * Chapter id from the last showDialogue call. When it is non-empty it becomes a preference key
	 * set to true once the player taps past the last line.
	 */
	protected String title;

	protected boolean active = false;
	protected Array lines = new Array();
	protected int lineIndex = 0;
	/**
	 * Portrait actors keyed by line index written as a decimal string, e.g. "0" for the first
	 * line. A line with no key is shown without a portrait.
	 */
	protected ObjectMap<String, Object> portraits = new ObjectMap<>();
	
	protected TextBox textBox = new TextBox();
	protected TextButton textButton = new TextButton();
	
	/**
	 * Gets the singleton instance.
	 * @return Singleton instance.
	 */
	public static DialogueManager getInstance() {
		if (instance == null) {
			instance = new DialogueManager();
		}

		return instance;
	}
	
	/**
	 * Constructor.
	 */
	private DialogueManager() {}
	
	/**
	 * Clears the actors from this UI controller.
	 */
	public void close() {
		if (isOpen()) {
			textButton.hide();
			textBox.hide();
		}
		// active is cleared even when nothing was showing, so isOpen then depends only on the
		// button.
		active = false;
	}
	
	/**
	 * Runs the events for the dialog. Displays the upcoming line of text.
	 * @param lines The lines of text.
	 */
	public void startDialogue(Array lines) {
		this.lines = lines;
		this.lineIndex = 0;

		if (isOpen()) {
			if (portraits.containsKey(""+lineIndex)) {
				textButton.setLine((String)lines.get(lineIndex), (SpriteActor)portraits.get(""+lineIndex));
			} else {
				textButton.setLine((String)lines.get(lineIndex), null);
			}
		} else {
			showNarration(lines);
		}
	}
	
	/**
	 * Sets the screen manager behind the UI controller.
	 * @param game The screen manager.
	 */
	public void setGame(ScreenManager game) {
		this.game = game;
	}
	
	/**
	 * Sets the stage responsible for showing the UI elements.
	 * @param stage	The stage.
	 */
	public void setStage(LayerManager stage) {
		this.stage = stage;
	}
	
	/**
	 * Checks if there is an actor to display in the stage.
	 * @return True if there is an actor to display.
	 */
	public boolean isOpen() {
		return textButton.isShowing() || active;
	}
	
	/**
	 * Checks if there is an actor to display when the player touches the screen.
	 * @param x the x position of the touch event.
	 * @param y the y position of the touch event.
	 * @return True if there is an actor to display.
	 */
	public boolean hitTest(float x, float y) {
		return textButton.contains(x, y) || textBox.contains(x, y);
	}

	/**
	 * Handles a touch event depending whether there is a dialog to display or not.
	 * @param x The x position of the touch event.
	 * @param y The y position of the touch event.
	 */
	public void onTap(float x, float y) {
		// textBox.handleTap is skipped when textButton.handleTap returns true. While the button is
		// still showing, the tap stops here and the line does not change.
		if (textButton.handleTap(x, y) || textBox.handleTap(x, y) || isOpen()) {
			if (textButton.isShowing()) {
				return;
			}
			
			// Example: with 3 lines and lineIndex 2, 2 + 1 >= 3, so the dialogue ends instead of
			// reading past the array.
			if (lineIndex + 1 >= lines.size) {
				if (title != null && !title.isEmpty()) {
					Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
					prefs.putBoolean(title, true);
					prefs.flush();
				}
				
				close();
				return;
			}
			
			lineIndex ++;
			if (portraits.containsKey(""+lineIndex)) {
				textButton.setLine((String)lines.get(lineIndex), (SpriteActor)portraits.get(""+lineIndex));
			} else {
				textButton.setLine((String)lines.get(lineIndex), null);
			}
		}
	}
	
	/**
	 * Clears the current dialog till it is triggered again.
	 */
	public void reset() {
		active = false;
		lineIndex = 0;
	}
	
	/**
	 * Displays the current dialog.
	 */
	public void showDialogue(Array lines, ObjectMap<String, Object> portraits, String chapterId) {
		this.lines = lines;
		this.title = chapterId;
		
		stage.removeActor(textBox);
		stage.removeActor(textButton);
		stage.addActorToLayer(textBox, Layer.UI);
		stage.addActorToLayer(textButton, Layer.UI);
		
		textBox.setScale(1.20f);
		lineIndex = 0;
		// lines must hold at least one entry, because Array.get(0) throws on an empty array.
		textButton.setText((String)lines.get(0));
		// The entries are copied into the manager's own map, and a null map leaves it empty.
		this.portraits.clear();
		if (portraits != null) {
			this.portraits.putAll(portraits);
		}
		if (this.portraits.containsKey(""+lineIndex)) {
			textButton.fadeIn(1f, (SpriteActor)this.portraits.get(""+lineIndex));
		} else {
			textButton.fadeIn(1f, null);
		}
		active = true;
	}
	
	/**
	 * Fades the dialog in.
	 */
	public void showDialogueTitled(Array lines, String chapterId) {
		showDialogue(lines, null, chapterId);
	}

	/**
	 * Displays lines of narration without portraits.
	 */
	public void showNarration(Array lines) {
		this.lines = lines;
		
		stage.removeActor(textBox);
		stage.removeActor(textButton);
		stage.addActorToLayer(textBox, Layer.UI);
		stage.addActorToLayer(textButton, Layer.UI);
		portraits.clear();

		// Narration uses a much smaller box scale (0.20 against 1.20) and a fade value of 0
		// instead of 1.
		textBox.setScale(0.20f);
		lineIndex = 0;
		textButton.setText((String)lines.get(0));
		textButton.fadeIn(0f, null);
		active = true;
	}
	
	/**
	 * Advances the dialog box by the frame time.
	 */
	public void update() {
		textBox.update(Gdx.graphics.getDeltaTime());
	}
}
