/*
 * Builds and drives the level-selection screen of one world. setSelectedIndex and setEasterMode
 * choose what show() puts on the backdrop. The chosen PremiumLevel then receives touches, drags
 * and frame updates. The constructor creates the actors once. show() clears the stage, re-adds the
 * background, the world's planets and the level entries, and sets three speeds that the protected
 * getters expose. Releasing on an entry stores it in pickedIndex and passes both indices to the
 * play screen. show() must run before update or any touch handler, because currentLevel and the
 * smoke actors are set only there.
 */
package app.screen;

import actors.EntityFactory;
import actors.LayerManager.Layer;
import actors.SpriteActor;
import actors.TimedEffectActor;
import app.game.cats.BubbleBackground;
import app.game.cats.KittyCounter;
import app.game.state.PremiumLevel;
import app.game.state.SmallPremiumLevel;
import app.ui.BackButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.Gdx;
import level.Rays;

/**
 * UI screen to choose the level for the premium version
 */
public class LevelSelectScreen  {
	/**
	 * World index, 0 to 3. It stays -1 until setSelectedIndex is called, and show() matches no
	 * world branch while it is -1.
	 */
	protected int selectedIndex = -1;
	/**
	 * Index last returned by pageAt, passed to loadLevel as the entry to play.
	 */
	protected int pickedIndex = -1;
	
	protected ScreenManager game;

	protected PremiumLevel currentLevel;
	protected Array levelList;
	protected BackButton menuButton;

	protected SpriteActor background;
	protected Rays titleRays;
	protected BubbleBackground space;

	protected SpriteActor planet1;
	protected SpriteActor planetEasterEgg;
	protected SpriteActor planet2;
	protected SpriteActor planet3;
	protected SpriteActor planet2Far;
	protected SpriteActor planet4;
	protected SpriteActor planetCave;
	
	/**
	 * Set per world in show() and read through the protected getters. World 2 sets all three to 0.
	 */
	protected float nearSpeed = 0f;
	protected float midSpeed = 0f;
	protected float farSpeed = 0f;
	
	protected TimedEffectActor leftSmoke;
	protected TimedEffectActor rightSmoke;
	
	protected KittyCounter uiLayer;
	protected boolean easterMode = false;
	
	/**
	 * Constructor.
	 */
	public LevelSelectScreen(ScreenManager gameState) {
		game = gameState;
		
		levelList = new Array();
		// Indices 0 to 3 hold the normal worlds. Indices 4 to 7 hold the small variants, which
		// easter mode picks as 4 plus the world index.
		levelList.add(new PremiumLevel(gameState, 0, 3, 40));
		levelList.add(new PremiumLevel(gameState, 1, 3, 40));
		levelList.add(new PremiumLevel(gameState, 2, 3, 40));
		levelList.add(new PremiumLevel(gameState, 3, 1, 18));
		
		levelList.add(new SmallPremiumLevel(gameState, 0));
		levelList.add(new SmallPremiumLevel(gameState, 1));
		levelList.add(new SmallPremiumLevel(gameState, 2));
		levelList.add(new SmallPremiumLevel(gameState, 3));
		
		
		// The x offset scales with the backdrop zoom and moves left by half the extra width. Zoom
		// 1 gives -184, and zoom 1.5 gives -276 - 120 = -396.
		menuButton = new BackButton(-184 * gameState.getBackdrop().getZoom() - (480*gameState.getBackdrop().getZoom()-480)/2, -104);
		
		background = new SpriteActor("level1", "degrade", 240, 160);
		// Both actors are peeked from the entity factory once and reused on every show().
		titleRays = (Rays)EntityFactory.getInstance().peekFirst("TitreRayons");
		space = (BubbleBackground)EntityFactory.getInstance().peekFirst("Space");
		
		planet1 = new SpriteActor("level1", "planet1", 223, 315);
		planetEasterEgg = new SpriteActor("level1", "planet0_easteregg", 400-540, 215);
		planetEasterEgg.setRotation(-25);
		planet2 = new SpriteActor("level1", "planet2", 255, 315);
		planet3 = new SpriteActor("level1", "planet3", 196, 115);
		planet2Far = new SpriteActor("level1", "planet2", -647-58, 315);
		planet4 = new SpriteActor("level1", "planet4", 886+270, 313);
		planetCave = new SpriteActor("level1", "planetCave", 196, 315);
		
		uiLayer = new KittyCounter(gameState);
	}

	/**
	 * Returns to the main menu.
	 */
	public void returnToMenu() {
		game.setState(ScreenManager.ScreenState.MAIN_MENU);
		game.getMainMenu().refresh();
	}
	

	protected float getFarSpeed() {
		return farSpeed;
	}
	
	protected float getNearSpeed() {
		return nearSpeed;
	}
	
	protected float getMidSpeed() {
		return midSpeed;
	}

	/**
	 * Shows the page of the level last played: 1 for levels 0-17, 2 for 18-35, 3 for the versus levels.
	 */
	public void showCurrentLevelPage() {
		if (!easterMode) {
			// Example: level index 20 is above 17 but not above 35, so page 2. Index 36 gives page
			// 3 and index 17 gives page 1. currentLevel must already be set by show().
			int page = game.getLevelIndex() > 35 ? 3 : game.getLevelIndex() > 17 ? 2 : 1;
			currentLevel.showPage(page);
		}
	}
	
	/**
	 * Shows the levels to play.
	 */
	public void show() {
		ServiceLocator.getInstance().getPlatform().setBannerVisible(true);
		game.getMainMenu().hideButtons();
		resetLevelEntries();
		
		// The stage is cleared and pooled entities released before anything is added, so only this
		// screen's actors remain.
		game.clearStage();
		EntityFactory.getInstance().releaseAll();
		
		PlayerProfile.getInstance().setWorld(-1);
		for (Object level : levelList) {
			((PremiumLevel)level).refreshItems();
		}
		uiLayer.refreshLabel();

		game.getBackdrop().addActorToLayer(background, Layer.BACKGROUND);
		game.getBackdrop().addActorToLayer(titleRays, Layer.BACKGROUND);
		// Each world branch logs a navigation event, picks its entry and speeds, and adds its
		// planets. Worlds 2 and 3 always add the space backdrop at alpha 0.75. Worlds 0 and 1 add
		// it only in easter mode.
		if (selectedIndex == 0) {
			if (easterMode) {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Cantalus (easter mode)", "", 0);
				// Here the space actor keeps whatever alpha it was last given, since only worlds 2
				// and 3 set it.
				game.getBackdrop().addActorToLayer(space, Layer.BACKGROUND);
			} else {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Cantalus", "", 0);
			}

			currentLevel = (PremiumLevel)levelList.get(0);
			nearSpeed = 0.04f;
			midSpeed = 0.35f;
			farSpeed = 0.65f;
			
			game.getBackdrop().addActorToLayer(planet1, Layer.BACKGROUND);
			game.getBackdrop().addActorToLayer(planetEasterEgg, Layer.BACKGROUND);
		} else if (selectedIndex == 1) {
			if (easterMode) {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Megacity (easter mode)", "", 0);
				game.getBackdrop().addActorToLayer(space, Layer.BACKGROUND);
			} else {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Megacity", "", 0);
			}

			currentLevel = (PremiumLevel)levelList.get(1);
			nearSpeed = 0.9f;
			midSpeed = 0.47f;
			farSpeed = 0.08f;
			
			game.getBackdrop().addActorToLayer(planet2, Layer.BACKGROUND);
		} else if (selectedIndex == 2) {
			if (easterMode) {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Spaceship (easter mode)", "", 0);
			} else {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Spaceship", "", 0);
			}

			space.setAlpha(0.75f);
			game.getBackdrop().addActorToLayer(space, Layer.BACKGROUND);
			
			currentLevel = (PremiumLevel)levelList.get(2);
			nearSpeed = 0f;
			midSpeed = 0f;
			farSpeed = 0f;
			
			game.getBackdrop().addActorToLayer(planet3, Layer.BACKGROUND);
			game.getBackdrop().addActorToLayer(planet2Far, Layer.BACKGROUND);
			game.getBackdrop().addActorToLayer(planet4, Layer.BACKGROUND);
		} else if (selectedIndex == 3) {
			if (easterMode) {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Cave (easter mode)", "", 0);
			} else {
				ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnLevelSelect Cave", "", 0);
			}

			space.setAlpha(0.75f);
			game.getBackdrop().addActorToLayer(space, Layer.BACKGROUND);

			currentLevel = (PremiumLevel)levelList.get(3);
			nearSpeed = 0.3f;
			midSpeed = 0.17f;
			farSpeed = 0.08f;
			
			game.getBackdrop().addActorToLayer(planetCave, Layer.BACKGROUND);
			game.getBackdrop().addActorToLayer(planet4, Layer.BACKGROUND);
		}
		
		if (easterMode) {
			// This runs after the world branch, so easter mode keeps that world's planets but
			// replaces the entry and all three speeds. For example, world 2 becomes entry 6.
			currentLevel = (PremiumLevel)levelList.get(4+selectedIndex);
			nearSpeed = 0.64f;
			midSpeed = 0.05f;
			farSpeed = 0.05f;
		}
		currentLevel.addToScene();
		game.getBackdrop().addActorToLayer(menuButton, Layer.NORMAL);
		
		// Both smoke effects come from the same pool name and get the same position and a duration
		// of 0.
		leftSmoke = (TimedEffectActor)EntityFactory.getInstance().acquireFree("FumeeCheminee");
		leftSmoke.setPosition(-1450, 505);
		leftSmoke.setDuration(0);
		
		rightSmoke = (TimedEffectActor)EntityFactory.getInstance().acquireFree("FumeeCheminee");
		rightSmoke.setPosition(-1450, 505);
		rightSmoke.setDuration(0);
		
		game.getBackdrop().addActorToLayer(uiLayer, Layer.UI);
		
		// Status is refreshed only for the normal entries.
		if (!easterMode) {
			currentLevel.updateStatus();
		}
	}
	
	/**
	 * Handles a touch event by passing the information to the selected level and to the main menu UI.
	 * @param x The x position of the touch event.
	 * @param y The y position of the touch event.
	 */
	public void touchDown(float x, float y) {
		// Every touch goes both to the back button and to the level's scroll start.
		menuButton.press(x, y);
		currentLevel.beginScroll(x, y);
	}
	
	/**
	 * Handles a touch event, when the player releases his/her finger after touching the screen.
	 * @param x The x position of the touch event.
	 * @param y The y position of the touch event.
	 */
	public void touchUp(float x, float y) {
		// The back button is checked first, but the entry hit test below still runs on the same
		// release.
		if (menuButton.release(x, y)) {
			game.setState(ScreenManager.ScreenState.MAIN_MENU);
			game.getMainMenu().refresh();
		}
		
		// -1 means no entry lies under the touch.
		int result = currentLevel.pageAt(x, y);
		if (result != -1) {
			pickedIndex = result;
			
			// The banner is hidden and the menu paused before the play screen loads the world and
			// entry.
			game.setState(ScreenManager.ScreenState.PLAYING);
			ServiceLocator.getInstance().getPlatform().setBannerVisible(false);
			game.getMainMenu().pause();
			game.getPlayScreen().loadLevel(selectedIndex, pickedIndex, false, true);
		}
	}
	
	/**
	 * Handles an easter egg event, overloading the levels when it is turned on.
	 * @param isOn whether the easter egg should be on.
	 */
	public void setEasterMode(boolean isOn) {
		easterMode = isOn;
	}
	
	/**
	 * Updates the level that was selected.
	 * @param index The index of the selected level.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	
	/**
	 * Advances the smoke, the title rays and the current level by the frame time.
	 */
	public void update() {
		// Relies on show() having acquired both smoke effects.
		leftSmoke.update(Gdx.graphics.getDeltaTime());
		rightSmoke.update(Gdx.graphics.getDeltaTime());
		titleRays.update(Gdx.graphics.getDeltaTime());

		currentLevel.update();
	}
	
	/**
	 * Handles a scroll event, when the player drags his/her finger across the screen.
	 * @param deltaX The delta along the x axis.
	 * @param deltaY The delta along the y axis.
	 */
	public void touchDragged(float deltaX, float deltaY) {
		currentLevel.dragTo(deltaX, deltaY);
	}
	
	/**
	 * Resets the level entries arrangement.
	 */
	public void resetLevelEntries() {
		// Applies to all eight entries, including those not on screen.
		for (Object level : levelList) {
			((PremiumLevel)level).refreshItems();
			((PremiumLevel)level).showPremiumItems();
		}
	}
}
