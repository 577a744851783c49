/*
 * Runs the application lifecycle for the game. create() registers tween accessors, fills the
 * service locator, starts atlas loading, builds the ScreenManager and binds the game-service
 * client to this listener. Each render() pumps asset loading; until loading finishes it shows a
 * preloader sprite and, if sound is on, looping intro music. On the first frame after loading it
 * installs the input listener, builds the screens and shows a pulsing start label. The phase field
 * is read by render(), update(), returnToMenu() and every touch handler, and the game-service
 * callbacks save the player profile.
 */
package app.game.state;

import actors.GameAssets;
import actors.SpriteActor;
import actors.TextActor;
import app.screen.AchievementManager;
import app.screen.MainMenuScreen;
import app.screen.PlatformBridge;
import app.screen.PlayerProfile;
import app.screen.PremiumManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import app.screen.Updatable;
import loaders.TextActorAccessor;
import loaders.SpriteActorAccessor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import de.golfgl.gdxgamesvcs.IGameServiceClient;
import de.golfgl.gdxgamesvcs.IGameServiceListener;

/**
 * Abstract game state whose phase moves LAUNCH, then WAIT_RUNNING, then RUNNING. render() makes the
 * first move once loading completes, and the first touch in the input listener makes the second.
 * No code here moves the phase back.
 */
public abstract class GameState implements ApplicationListener, IGameServiceListener, Updatable {

    /**
     * Created in create(); resize(), render(), update() and the game-service callbacks all
     * dereference it without a null check.
     */
    protected ScreenManager world;
    /**
     * Read by render(), update(), returnToMenu() and the input listener; only render() and the
     * first touchDown change it.
     */
    protected GamePhase phase = GamePhase.LAUNCH;
    protected boolean enabled;
    protected InputProcessor inputListener;
    private TextActor titleSprite;
    protected IGameServiceClient engine;
    /**
     * Makes render() call loadPreloader() on the first loading frame only.
     */
    protected boolean firstFrame = true;
    private SpriteActor loadingSprite = null;
    protected long startTime = -1;
    protected String keyPartA = "YOUR_LICENSE_KEY_PART_1";
    private String keyPartB = "YOUR_LICENSE_KEY_PART_2";
    /**
     * Created while assets load if sound is on, then handed to the main menu by the first touch.
     */
    private Music introMusic = null;
    private final PlatformBridge platformInfo;
    private final PurchaseManager assets;

    /**
     * The purchase manager is kept only to pass to PremiumManager in create(); enabled is stored
     * as given.
     */
    public GameState(boolean enabled, PlatformBridge platformInfo, PurchaseManager assets) {
        this.enabled = enabled;
        this.platformInfo = platformInfo;
        this.assets = assets;
    }

    @Override
    public void resume() {
        // engine is never assigned in this class, so a subclass must set it before create() runs.
        // create() calls methods on it without a null check.
        if (this.engine != null && !this.engine.isSessionActive()) {
            this.engine.resumeSession();
        }
    }

    @Override
    public void pause() {
        // pause() tolerates a missing client, while create() does not check for one.
        if (engine != null) {
            engine.pauseSession();
        }
    }

    @Override
    public void create() {
        // The tween accessors, services and atlases are set up before world is created and before
        // engine.setListener(this) and the profile attach. The input listener built below is only installed
        // later, by render(), once loading has finished.
        TweenManager tweenManager = new TweenManager();
        Tween.registerAccessor(SpriteActor.class, new SpriteActorAccessor());
        Tween.registerAccessor(TextActor.class, new TextActorAccessor());
        ServiceLocator.getInstance().initStrings();
        ServiceLocator.getInstance().setPlatform(this.platformInfo);
        ServiceLocator.getInstance().setTweenManager(tweenManager);
        PremiumManager.getInstance().init(this, this.assets);
        GameAssets.getInstance().loadGameAtlases();
        this.world = new ScreenManager();
        // Registers this object for the session and error callbacks; the session callbacks read
        // world, which is assigned just above.
        this.engine.setListener(this);
        PlayerProfile.getInstance().attach(this.engine, this);
        AchievementManager.getInstance().setPlatform(this.engine);
        engine.resumeSession();

        // Every touch handler returns false, so touch events are reported as not handled.
        inputListener = new InputProcessor() {

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                if (phase == GamePhase.RUNNING) {
                    // Screen pixels are converted to main-view coordinates by the backdrop before
                    // the world sees them.
                    Vector2 coord = world.getBackdrop().unprojectToMain(screenX, screenY);
                    world.touchUp(coord.x, coord.y);
                }
                return false;
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                if (phase == GamePhase.RUNNING) {
                    Vector2 coord = world.getBackdrop().unprojectToMain(screenX, screenY);
                    world.touchDragged(coord.x, coord.y);
                }
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                Vector2 coord = world.getBackdrop().unprojectToMain(screenX, screenY);
                // The first touch after loading ends the wait. With the CINEMATIC_INTRO preference
                // set (default false) the menu stops its music, switches to MAIN_MENU_FALLING and
                // fades in; otherwise it just shows its current phase.
                if (phase == GamePhase.WAIT_RUNNING) {
                    world.getMainMenu().setMusicHook(introMusic);
                    ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "Start", "", 0);
                    boolean cinematicStart = Gdx.app.getPreferences("Call of Kitty")
                            .getBoolean("CINEMATIC_INTRO", false);
                    if (cinematicStart) {
                        // A failure while stopping the music is swallowed so the menu still
                        // changes phase.
                        try { world.getMainMenu().stopMusic(); } catch (Exception ignored) {}
                        world.getMainMenu().setPhase(MainMenuScreen.Phase.MAIN_MENU_FALLING);
                        world.getMainMenu().showCurrentPhase();
                        world.getMainMenu().fadeInMenu();
                    } else {
                        world.getMainMenu().showCurrentPhase();
                    }
                    // From here touches go to world, so the touchUp that ends this same touch
                    // reaches world.touchUp with no matching world.touchDown.
                    phase = GamePhase.RUNNING;
                    // The profile is saved here only if it reports unsaved changes.
                    if (PlayerProfile.getInstance().isDirty()) {
                        PlayerProfile.getInstance().save();
                    }
                } else if (phase == GamePhase.RUNNING) {
                    world.touchDown(coord.x, coord.y);
                }
                return false;
            }

            @Override
            public boolean mouseMoved(int screenX, int screenY) {
                return false;
            }

            @Override
            public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
                return false;
            }

            @Override
            public boolean scrolled(float x, float y) {
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                return false;
            }

            @Override
            public boolean keyTyped(char character) {
                return false;
            }

            @Override
            public boolean keyDown(int keycode) {
                // keycode 4 is the Android back key
                if (phase == GamePhase.RUNNING && keycode == 4) {
                    world.backPressed();
                }
                // Returns true for every key in every phase, so key events count as handled even
                // when nothing was done.
                return true;
            }
        };
    }

    @Override
    public void dispose() {
    }

    @Override
    public void gsOnSessionActive() {
        // gsOnSessionActive() and gsOnSessionInactive() both persist the profile. When the settings screen is open they refresh it.
        // Both assume world exists, so create() must have run first.
        PlayerProfile.getInstance().save();
        if (this.world.getMainMenu() != null) {
            if (world.getMainMenu().getPhase().equals(MainMenuScreen.Phase.SETTINGS)) {
                world.getMainMenu().getSettingsScreen().reload();
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // Forwards the new window size to the backdrop, the same object that unprojects touches
        // for the input listener.
        world.getBackdrop().resize(width, height);
    }

    @Override
    public void gsShowErrorToUser(GsErrorType errorCode, String message, java.lang.Throwable exception) {
        // Only logs the message with its throwable and saves the profile; nothing is shown on
        // screen here.
        Gdx.app.error("CallOfKitty", "gsShowErrorToUser " + message, exception);
        PlayerProfile.getInstance().save();
    }

    @Override
    public void gsOnSessionInactive() {
        PlayerProfile.getInstance().save();
        if (this.world.getMainMenu() != null) {
            if (world.getMainMenu().getPhase().equals(MainMenuScreen.Phase.SETTINGS)) {
                world.getMainMenu().getSettingsScreen().reload();
            }
        }
    }

    @Override
    public void update() {
        // Level select updates only from WAIT_RUNNING on, because world.createScreens() runs when
        // render() leaves LAUNCH.
        if (phase == GamePhase.WAIT_RUNNING || phase == GamePhase.RUNNING) {
            world.getLevelSelect().update();
        }
    }

    @Override
    public void render() {
        // Tweens advance only once updateLoading() reports true, so the start label does not pulse
        // while loading.
        if (GameAssets.getInstance().updateLoading()) {
            ServiceLocator.getInstance().getTweenManager().update(Gdx.graphics.getDeltaTime());
            if (phase == GamePhase.LAUNCH) {
                System.out.println("DefuseOrDieState.LAUNCH");
                // Input is installed only here, so touches made during loading never reach the
                // listener.
                Gdx.input.setInputProcessor(inputListener);
                // catch the Android back key (keycode 4)
                Gdx.input.setCatchKey(4, true);
                PlayerProfile.getInstance().save();
                // createScreens() runs once, as phase leaves LAUNCH two lines below.
                world.createScreens();
                phase = GamePhase.WAIT_RUNNING;
                if (titleSprite == null) {
                    titleSprite = new TextActor("comicandyblack");
                    titleSprite.setText("start");
                    titleSprite.setPosition(205, 270);
                    titleSprite.setScale(0.4f);
                }
                Timeline sequence = Timeline.createSequence();
                // One tween of type 0 on the label toward 0.6 over 0.4 s with cubic-in easing;
                // repeat(-1, 0) restarts it endlessly with no pause between runs.
                sequence.push(((Tween) Tween.to(titleSprite, 0, 0.4f).target(0.6f).delay(0.0f)).ease(Cubic.IN));
                sequence = (Timeline) sequence.repeat(-1, 0.0f);
                sequence.start(ServiceLocator.getInstance().getTweenManager());
                this.world.getBackdrop().addActor(titleSprite);
                this.world.getBackdrop().render(0, 0, 0);
            } else if (phase == GamePhase.WAIT_RUNNING) {
                // During WAIT_RUNNING only the backdrop is drawn, showing the start label until
                // the first touch.
                this.world.getBackdrop().render(0, 0, 0);
            } else {
                // RUNNING: the whole screen manager draws.
                this.world.render();
            }
        } else {
            // If newMusic throws, introMusic stays null and the next loading frame tries again;
            // once it exists no further Music is made here.
            if (SettingsManager.getInstance().getSoundOn() && introMusic == null) {
                FileHandle introMusicFile = Gdx.files.internal("sounds/introSplash.wav");
                if (introMusicFile != null) {
                    try {
                        introMusic = Gdx.audio.newMusic(introMusicFile);
                        introMusic.setLooping(true);
                        introMusic.play();
                    } catch (Exception ignored) {
                    }
                }
            }
            if (this.firstFrame) {
                GameAssets.getInstance().loadPreloader();
                this.firstFrame = false;
            }
            // Created once and added to the backdrop only if absent, so repeated loading frames do
            // not stack copies.
            if (this.loadingSprite == null) {
                this.loadingSprite = new SpriteActor("preLoading", "weltelioOnly", 200, 180);
                this.loadingSprite.setOrigin(0.85f, 0.85f);
            }
            if (!this.world.getBackdrop().hasActor(loadingSprite)) {
                this.world.getBackdrop().addActor(loadingSprite);
            }
            this.world.getBackdrop().render(0, 0, 0);
        }
    }

    enum GamePhase {
        LAUNCH, WAIT_RUNNING, RUNNING
    }

    /**
     * Does nothing outside RUNNING or before world exists; otherwise it sets the main-menu state
     * and shows the MAIN_MENU phase.
     */
    public void returnToMenu() {
        if (phase == GamePhase.RUNNING && world != null) {
            world.setState(ScreenManager.ScreenState.MAIN_MENU);
            if (world.getMainMenu() != null) {
                world.getMainMenu().setPhase(MainMenuScreen.Phase.MAIN_MENU);
                world.getMainMenu().showCurrentPhase();
            }
        }
    }
}
