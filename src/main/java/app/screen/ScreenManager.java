/*
 * Routes every frame, touch and back key by the state field to the main menu, the level grid or
 * the play screen, and setState switches which one receives them. A frame runs that screen's
 * update, then the dialogue manager, then the backdrop's updatables, and then draws the backdrop.
 * The world, level index and Level fields are stored here with plain getters and setters for
 * screens to share. createScreens must run before the first render or input call, since the screen
 * fields are null until then.
 */
package app.screen;

import actors.LayerManager;
import com.badlogic.gdx.Gdx;
import levels.Level;

/**
 * The game's screens and the stage they share. It owns the backdrop (the LayerManager every screen
 * draws on), the main menu (title, world select, settings, credits, rate, cinematics), the level
 * grid, the play screen and the level being played, and sends each frame, touch and back key to the
 * screen of the current state. Open dialogues take the taps before the screen does.
 */
public class ScreenManager {
	public enum ScreenState {
		MAIN_MENU, LEVEL_SELECT, PLAYING
	}

	protected final LayerManager backdrop = new LayerManager();
	protected ScreenState state = ScreenState.MAIN_MENU;
	protected MainMenuScreen mainMenu;
	protected LevelSelectScreen levelSelect;
	protected LevelScreen playScreen;
	protected Level level;
	/** The world of the current level. */
	protected int world;
	/** The position of the current level in its world. */
	protected int levelIndex;

	/** Builds the screens; the assets must be loaded. */
	public void createScreens() {
		// Set before the screens are constructed, so the dialogue manager already has the game and
		// the shared stage when they are built.
		DialogueManager.getInstance().setGame(this);
		DialogueManager.getInstance().setStage(backdrop);
		mainMenu = new MainMenuScreen(this);
		levelSelect = new LevelSelectScreen(this);
		playScreen = new LevelScreen(this);
	}

	/** Runs a frame of the current screen and draws the stage. */
	public void render() {
		// Only the current state's screen updates this frame; the others are left untouched.
		switch (state) {
			case MAIN_MENU:
				mainMenu.update();
				break;
			case LEVEL_SELECT:
				levelSelect.update();
				break;
			case PLAYING:
				playScreen.update();
				break;
		}
		DialogueManager.getInstance().update();
		backdrop.updateUpdatables(Gdx.graphics.getDeltaTime());
		// The clear colour always comes from the main menu, so mainMenu must exist in every state.
		backdrop.render(mainMenu.getClearRed(), mainMenu.getClearGreen(), mainMenu.getClearBlue());
	}

	/** Touch down, in stage coordinates. */
	public void touchDown(float x, float y) {
		switch (state) {
			case MAIN_MENU:
				mainMenu.onTouchDown(x, y);
				break;
			case LEVEL_SELECT:
				levelSelect.touchDown(x, y);
				break;
			case PLAYING:
				playScreen.touchDown(x, y);
				break;
		}
	}

	public void touchDragged(float x, float y) {
		switch (state) {
			case MAIN_MENU:
				mainMenu.onTouchDrag(x, y);
				break;
			case LEVEL_SELECT:
				levelSelect.touchDragged(x, y);
				break;
			// Drags while PLAYING are ignored.
			default:
				break;
		}
	}

	public void touchUp(float x, float y) {
		// An open dialogue sees the tap first, but nothing here stops it, so the current screen
		// still gets the same tap afterwards.
		if (DialogueManager.getInstance().isOpen()) {
			DialogueManager.getInstance().onTap(x, y);
		}
		switch (state) {
			case MAIN_MENU:
				mainMenu.onTouchUp(x, y);
				break;
			case LEVEL_SELECT:
				levelSelect.touchUp(x, y);
				break;
			case PLAYING:
				playScreen.touchUp(x, y);
				break;
		}
	}

	/** The back key: the main menu steps back or quits, the level grid returns to the menu, a level pauses. */
	public void backPressed() {
		switch (state) {
			case MAIN_MENU:
				mainMenu.onBackPressed();
				break;
			case LEVEL_SELECT:
				levelSelect.returnToMenu();
				break;
			case PLAYING:
				playScreen.togglePause();
				break;
		}
	}

	/** Clears the stage before a screen puts its own actors on it. */
	public void clearStage() {
		// Removes every actor and updatable, including those other screens added.
		backdrop.clearActors();
		backdrop.clearUpdatables();
	}

	public LayerManager getBackdrop() {
		return backdrop;
	}

	/**
	 * Returns the same object as getBackdrop.
	 */
	public LayerManager getLayers() {
		return backdrop;
	}

	public MainMenuScreen getMainMenu() {
		return mainMenu;
	}

	public LevelSelectScreen getLevelSelect() {
		return levelSelect;
	}

	public LevelScreen getPlayScreen() {
		return playScreen;
	}

	public ScreenState getState() {
		return state;
	}

	public void setState(ScreenState state) {
		this.state = state;
	}

	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public int getWorld() {
		return world;
	}

	public void setWorld(int world) {
		this.world = world;
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	public void setLevelIndex(int levelIndex) {
		this.levelIndex = levelIndex;
	}
}
