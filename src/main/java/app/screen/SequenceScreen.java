/*
 * Drives a paged cinematic from touches. show stacks pages 0 to stepIndex under the bubble and the
 * buttons, and touchDown passes presses to both buttons. Each touchUp then ends the sequence,
 * shows the next line of the current page or brings in the next page. stepIndex and charIndex are
 * the shared cursor that line and lineCount read dialogues through. Before show, subclasses must
 * fill steps and dialogues, create both buttons and the stage must be set.
 */
package app.screen;

import actors.LayerManager;
import actors.PressableActor;
import journal.JournalPage;
import journal.JournalScene;
import com.badlogic.gdx.utils.Array;

/**
 * A cinematic told page by page: each step is a journal page that spins onto the stage, with its
 * lines of dialogue shown one after another in a bubble. nextButton shows the next line, then the
 * next page; closeButton ends the sequence at once. Subclasses fill steps and dialogues, and place
 * the two buttons, in buildLayout.
 */
public abstract class SequenceScreen {
	protected ScreenManager manager;
	protected LayerManager stage;
	protected PressableActor nextButton;
	protected PressableActor closeButton;
	protected Array<JournalPage> steps = new Array<>();
	protected Array<Array<String>> dialogues = new Array<>();
	/**
	 * Index of the line shown within the current page; reset to 0 whenever the page changes.
	 */
	protected int charIndex;
	protected int stepIndex;
	protected JournalScene scene;

	public abstract void buildLayout();

	public abstract void reset();

	public void setScreenManager(ScreenManager manager) {
		this.manager = manager;
	}

	public void setStage(LayerManager stage) {
		this.stage = stage;
	}

	/** Puts the current page, its first line and the buttons on the stage. */
	public void show() {
		if (scene == null) {
			scene = new JournalScene();
		}
		// Earlier pages are added again so that reopening mid-sequence rebuilds the stack with the
		// current page on top; i < steps.size keeps an ended sequence from reading past the array.
		for (int i = 0; i <= stepIndex && i < steps.size; i++) {
			stage.addActorToLayer(steps.get(i), LayerManager.Layer.UI);
		}
		if (stepIndex < steps.size) {
			steps.get(stepIndex).animateIn(0f);
			scene.setText(line());
			scene.showBubble(1f);
		}
		stage.addActorToLayer(scene, LayerManager.Layer.UI);
		stage.addActorToLayer(nextButton, LayerManager.Layer.UI);
		stage.addActorToLayer(closeButton, LayerManager.Layer.UI);
	}

	/** Takes the pages, the bubble and the buttons off the stage. */
	public void hide() {
		for (JournalPage page : steps) {
			stage.removeActor(page);
			ServiceLocator.getInstance().getTweenManager().killTarget(page);
		}
		if (scene != null) {
			stage.removeActor(scene);
			ServiceLocator.getInstance().getTweenManager().killTarget(scene);
		}
		stage.removeActor(nextButton);
		stage.removeActor(closeButton);
	}

	public void touchDown(float x, float y) {
		nextButton.press(x, y);
		closeButton.press(x, y);
	}

	/**
	 * Returns true once, when the sequence ends: Close was hit, or Next was hit on the last line of
	 * the last page.
	 */
	public boolean touchUp(float x, float y) {
		// After the end, every later tap returns false, which is what makes true come back only
		// once.
		if (stepIndex >= steps.size) {
			return false;
		}
		if (closeButton.release(x, y)) {
			stepIndex = steps.size;
			return true;
		}
		// Next is ignored while the bubble is still busy, so a quick tap can't skip a line
		// mid-display.
		if (!nextButton.release(x, y) || scene.isBusy()) {
			return false;
		}
		charIndex++;
		if (charIndex < lineCount()) {
			scene.showText(line());
			return false;
		}
		charIndex = 0;
		stepIndex++;
		if (stepIndex >= steps.size) {
			return true;
		}
		stage.addActorToLayer(steps.get(stepIndex), LayerManager.Layer.UI);
		steps.get(stepIndex).animateIn(0f);
		// The buttons and the bubble stay above the new page.
		stage.removeActor(scene);
		stage.removeActor(nextButton);
		stage.removeActor(closeButton);
		stage.addActorToLayer(scene, LayerManager.Layer.UI);
		stage.addActorToLayer(nextButton, LayerManager.Layer.UI);
		stage.addActorToLayer(closeButton, LayerManager.Layer.UI);
		scene.showTextDelayed(line(), 1f);
		return false;
	}

	protected int lineCount() {
		// A page with no dialogue entry counts as zero lines, so a single Next moves straight past
		// it.
		return stepIndex < dialogues.size ? dialogues.get(stepIndex).size : 0;
	}

	/** The current line, or "" past the dialogue of the page. */
	protected String line() {
		return charIndex < lineCount() ? dialogues.get(stepIndex).get(charIndex) : "";
	}
}
