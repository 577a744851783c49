/*
 * Shows the credits text as one TextActor per line on the UI layer and scrolls the lines as a
 * block. place() puts line i at 50*i below a top value, and scrollCredits raises that top at 60
 * units per second until the last line passes y 850, then starts over at 150. touchDown freezes
 * scrolling and handleTap releases it. setStage must come before buildCredits, which first takes
 * any earlier lines off the stage.
 */
package app.screen;

import actors.LayerManager;
import actors.TextActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

/**
 * The credits: the lines of the CREDITS string scroll up the screen and start again from the
 * bottom once the last has gone past the top. A finger on the screen holds them.
 */
public class CreditsScreen {
	protected ScreenManager manager;
	protected LayerManager stage;
	protected final Array<TextActor> lines = new Array<>();
	protected boolean held = false;

	public void setManager(ScreenManager manager) {
		this.manager = manager;
	}

	public void setStage(LayerManager stage) {
		this.stage = stage;
	}

	/** Puts the lines on the stage, the first one at the bottom of the screen. */
	public void buildCredits() {
		dispose();
		lines.clear();
		held = false;
		for (String text : ServiceLocator.getInstance().getProfile().getText("CREDITS").split("\n")) {
			TextActor line = new TextActor("comicandyblack");
			line.setScale(0.6f);
			line.setText(text);
			lines.add(line);
			stage.addActorToLayer(line, LayerManager.Layer.UI);
		}
		place(150);
	}

	protected void place(float top) {
		for (int i = 0; i < lines.size; i++) {
			TextActor line = lines.get(i);
			line.setPosition(240 - line.getTextWidth() / 2f, top - i * 50);
		}
	}

	/** Moves the lines up, once a frame. */
	public void scrollCredits() {
		if (held || lines.size == 0) {
			return;
		}
		place(lines.get(0).getY() + 60 * Gdx.graphics.getDeltaTime());
		if (lines.peek().getY() > 850) {
			place(150);
		}
	}

	public void touchDown(float x, float y) {
		held = true;
	}

	public void handleTap(float x, float y) {
		held = false;
	}

	/** Takes the lines off the stage. */
	public void dispose() {
		for (TextActor line : lines) {
			stage.removeActor(line);
		}
	}
}
