/*
 * Runs the title screen as a state machine: `Phase` decides what `update`, the touch handlers and
 * the back key do, and `GfxSet` records which actors are on the shared backdrop stage. Each show
 * method first calls `unloadGfxSet` with its own set to take the previous actors off, then adds
 * its own and records the new set. `showCurrentPhase` clears the stage and picks the show method
 * for the current phase. Touch handlers either change phase and call it straight away, or start
 * tween timelines whose callbacks switch phase once a full-screen overlay has faded in. Stored
 * preference flags record which cinematics have been seen and whether the level select has already
 * auto-scrolled.
 */
package app.screen;

import app.ui.AchievementsButton;
import app.ui.BackButton;
import app.ui.CinematicButton;
import app.ui.CreditsButton;
import app.ui.FacebookButton;
import app.ui.NextButton;
import app.ui.PremiumPopup;
import app.ui.SettingsButton;
import app.ui.TwitterButton;
import actors.EntityFactory;
import actors.FontCache;
import actors.LayerManager;
import actors.SpriteActor;
import actors.TextActor;
import app.game.cats.BubbleBackground;
import app.game.cats.RocketActor;
import app.game.cats.TitleFilledPanel;
import app.game.cats.TitlePanel;
import app.game.state.WorldPager;
import journal.EndingScreen;
import journal.JournalPageScreen;
import level.Rays;
import levels.LevelSet;
import sound.SoundManager;
import dialogue.Narration;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;

/**
 * All actors and sub-screens are built once in the constructor and then only added to or removed
 * from the ScreenManager's backdrop, so the same instances are reused every time a phase is shown
 * again.
 */
public class MainMenuScreen {

    // Screens handled by the main menu
    public static enum Phase {
        /**
         * Starting phase unless the constructor finds CINEMATIC_INTRO already stored; touch up
         * ends it through applyMusicVolume and fadeInMenu.
         */
        CINEMATIC,
        /**
         * Entered only once per stored CINEMATIC_INTRO_PART2 flag, either from update when the
         * falling cursor drops below y -300 or from a logo release with cursor x below -400; touch
         * up ends it through finishFalling.
         */
        CINEMATIC_PART2,
        /**
         * Set when the level select page index is 4 to 7, after setEndLevelSetType has chosen the
         * ending to show.
         */
        CINEMATIC_END_LEVELSET,
        MAIN_MENU,
        /**
         * Set by a logo release with cursor x at -400 or more; update then waits for the cursor's
         * y to drop below -300.
         */
        MAIN_MENU_FALLING,
        /**
         * Set by finishFalling while the overlay fades in; only update's cursor and background
         * branch runs, and no touch or back handler has a case for it.
         */
        MAIN_MENU_FALLING_DONE,
        LEVEL_SELECT,
        CREDITS,
        RATE,
        /**
         * Set by fadeInMenu when leaving the level select, so update keeps the rays and level
         * select moving and the clear colour getters keep the nebula colours until mainMenuFadeEnd
         * switches to MAIN_MENU.
         */
        MAIN_MENU_WAIT,
        /**
         * Shows only the loading text and logo; no touch or back handler has a case for this
         * phase.
         */
        PREMIUM_LOADING,
        SETTINGS
    };

    /**
     * Set of graphics currently added to the stage.
     */
    enum GfxSet {
        /**
         * Held at start and after hideButtons; unloadGfxSet has no branch for it, so nothing is
         * removed while it is current.
         */
        NONE,
        CINEMATIC_GFX,
        CINEMATIC_END_LEVELSET_GFX,
        MAIN_MENU_GFX,
        LEVEL_SELECT_GFX,
        CREDITS_GFX,
        RATE_GFX,
        PREMIUM_LOADING_GFX,
        SETTINGS_GFX
    }

    /**
     * Source of the backdrop stage every actor is added to, of the level grid screen and of the
     * screen state switch.
     */
    protected ScreenManager app;
    private Phase phase = Phase.CINEMATIC;
    /**
     * Always still holds the previous set while a show method runs, because each one calls
     * unloadGfxSet first and assigns this field last; showMainMenu reads the old value to decide
     * whether to reset the cursor.
     */
    protected MainMenuScreen.GfxSet gfxSet = GfxSet.NONE;
    private Music music;
    /**
     * Flipped in update when the rocket's grille time passes 5; it picks the title panel, adds the
     * level background to the main menu and turns the clear colour red.
     */
    protected boolean easterMode = false;
    /**
     * Set only by the level select back button and cleared by fadeInMenu, which uses it to pick
     * MAIN_MENU_WAIT.
     */
    protected boolean fromLevelSelect = false;
    protected WorldPager levelSelect;
    protected RocketActor cursor;
    protected BubbleBackground spaceBackground;
    protected SpriteActor levelBackground;
    protected Rays titleRays;
    protected TitleFilledPanel musicOffButton;
    protected TitlePanel musicOnButton;
    protected NextButton logo;
    protected BackButton backButton;
    protected PremiumPopup premiumButton;
    protected SpriteActor premiumText;
    protected TextActor loadingText;
    protected SpriteActor versusLogo;
    protected AchievementsButton achievementsButton;
    private final SettingsButton settingsButton;
    private final CreditsButton creditsButton;
    private final CinematicButton startButton;
    protected FacebookButton facebookButton;
    protected TwitterButton twitterButton;
    protected SpriteActor kittyCounter;
    protected TextActor levelCounterText;
    protected JournalPageScreen cinematicPlayer;
    protected EndingScreen endLevelSetCinematic;
    protected CreditsScreen creditsScreen;
    protected RateScreen rateScreen;
    protected SettingsScreen settingsScreen;
    /**
     * Full-screen overlay that is removed and re-added to the TOP layer before each fade so it
     * draws over actors added earlier; levelSelectHideEnd takes it off once it has faded out.
     */
    protected SpriteActor transitionFade;
    /**
     * Supplied through setMusicHook and stopped on every applyMusicVolume call.
     */
    private Music introMusic;

    /**
     * Positions that should stay at the screen edges are shifted by the backdrop zoom. The back
     * button's x is -184*z - (240*z - 240): zoom 1 gives -184, and zoom 1.5 gives -276 - 120 =
     * -396.
     */
    public MainMenuScreen(final ScreenManager app) {
        this.app = app;

        try {
            // If loading fails, music stays null; stopMusic and applyMusicVolume wrap every use of
            // it in a try that swallows the exception.
            music = Gdx.audio.newMusic(Gdx.files.internal("sounds/mainXilo.wav"));
        } catch (Exception ignored) {
        }
        levelSelect = new WorldPager(app);
        cursor = new RocketActor();

        // Shared instances looked up by name and cast, so a registered entity of another type
        // throws ClassCastException here.
        spaceBackground = (BubbleBackground) EntityFactory.getInstance().peekFirst("Space");
        levelBackground = new SpriteActor("level1", "degrade", 240, 160);
        titleRays = (Rays) EntityFactory.getInstance().peekFirst("TitreRayons");
        musicOffButton = new TitleFilledPanel(230, 70);
        musicOnButton = new TitlePanel(230, 70);
        logo = new NextButton(240, 240);
        backButton = new BackButton(
                -184 * app.getBackdrop().getZoom() - (app.getBackdrop().getZoom() * 240 - 240),
                -104);
        premiumButton = new PremiumPopup(240, 260);
        // Anonymous subclass whose origin getters always return 0.6 instead of a stored value.
        premiumText = new SpriteActor("titlePack", "premiumText", 240, 445) {

            @Override
            public float getOriginX() {
                return 0.6f;
            }

            @Override
            public float getOriginY() {
                return 0.6f;
            }
        };

        loadingText = new TextActor("comicandyblack");
        loadingText.setText(ServiceLocator.getInstance().getProfile().getText("LOADING"));
        // With zoom 1 the x is -220 - (240 - 260) = -200; zoom 1.5 gives -330 - 100 = -430.
        loadingText.setPosition(
                -220 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 260),
                210);
        loadingText.setScale(0.7f);

        versusLogo = new SpriteActor("gamePack", "superKittyVersus", 240, 160);
        versusLogo.setOrigin(0.25f, 0.25f);

        // The achievements and settings buttons share this x, which is -180 + 20 = -160 at zoom 1,
        // and differ only in y (325 and 420).
        achievementsButton = new AchievementsButton(
                -180 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 260),
                325);
        settingsButton = new SettingsButton(
                -180 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 260),
                420);
        // The credits and start buttons share x 660*z - (240*z - 220): zoom 1 gives 640, and zoom
        // 1.5 gives 990 - 140 = 850.
        creditsButton = new CreditsButton(
                660 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 220),
                325);
        startButton = new CinematicButton(
                660 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 220),
                420);
        // At zoom 1 the x is 670; the twitter button uses the same formula minus 85, so it sits at
        // 585.
        facebookButton = new FacebookButton(
                670 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 240),
                -115);
        twitterButton = new TwitterButton(
                670 * app.getBackdrop().getZoom()
                - (app.getBackdrop().getZoom() * 240 - 240) - 85,
                -115);
        kittyCounter = new SpriteActor("titlePack", "kittyCompteur", 500, -104);
        // Replaces the position given to the constructor; at zoom 1 it is 450, 744.
        kittyCounter.setPosition(500 * app.getBackdrop().getZoom() - 50, 744);
        kittyCounter.setOrigin(0.8f, 0.8f);
        levelCounterText = new TextActor("comicandyblack");

        String collected;
        String total;

        // Pads each count to three digits: 7 becomes "007", 42 becomes "042", and 150 stays "150",
        // so a profile with 42 of 120 shows "042 l 120". showLevelSelect rebuilds the same text
        // each time it runs.
        if (PlayerProfile.getInstance().getCollected() < 10) {
            collected = "00" + PlayerProfile.getInstance().getCollected();
        } else if (PlayerProfile.getInstance().getCollected() < 100) {
            collected = "0" + PlayerProfile.getInstance().getCollected();
        } else {
            collected = "" + PlayerProfile.getInstance().getCollected();
        }

        if (PlayerProfile.getInstance().getTotal() < 10) {
            total = "00" + PlayerProfile.getInstance().getTotal();
        } else if (PlayerProfile.getInstance().getTotal() < 100) {
            total = "0" + PlayerProfile.getInstance().getTotal();
        } else {
            total = "" + PlayerProfile.getInstance().getTotal();
        }

        levelCounterText.setText(collected + " l " + total);
        levelCounterText.setPosition(500 * app.getBackdrop().getZoom() - 183, 762);
        // Every sub-screen draws on the same backdrop stage as this menu, which is why
        // unloadGfxSet has to hide, reset or dispose them before another set is added.
        cinematicPlayer = new JournalPageScreen(JournalPageScreen.Page.PAGE1);
        cinematicPlayer.setScreenManager(this.app);
        cinematicPlayer.setStage(this.app.getBackdrop());

        endLevelSetCinematic = new EndingScreen();
        endLevelSetCinematic.setScreenManager(this.app);
        endLevelSetCinematic.setStage(this.app.getBackdrop());
        creditsScreen = new CreditsScreen();
        creditsScreen.setManager(this.app);
        creditsScreen.setStage(this.app.getBackdrop());
        rateScreen = new RateScreen();
        rateScreen.setGameController(this.app);
        rateScreen.setStage(this.app.getBackdrop());
        // Runs on every construction of the menu; rateScreen.shouldShow, read in finishFalling,
        // decides later whether the rate screen appears.
        rateScreen.decrementRateCounter();

        settingsScreen = new SettingsScreen();
        settingsScreen.setListener(app);
        settingsScreen.setStage(this.app.getBackdrop());
        transitionFade = new SpriteActor("gamePack", "transition", 240, 150);
        transitionFade.setOrigin(3, 3);
        transitionFade.setAlpha(0);

        Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
        // Once the intro has been seen, the menu starts in MAIN_MENU_FALLING. showCurrentPhase has
        // no case for that phase, so nothing is added until update sees the cursor below y -300.
        if (prefs.getBoolean("CINEMATIC_INTRO", false)) {
            this.phase = Phase.MAIN_MENU_FALLING;
        }

        // Cleared on every construction, so the first non-easter showLevelSelect afterwards
        // auto-scrolls again.
        prefs.remove("AUTO_SCROLL_LEVEL");
        prefs.flush();

        cursor.reset();
    }

    /**
     * Called once per frame and dispatches on phase using the frame's delta time; phases without a
     * case do nothing here except the falling check after the switch.
     */
    public void update() {
        switch (this.phase) {
            case CREDITS:
                creditsScreen.scrollCredits();
                break;

            case MAIN_MENU_WAIT:
            case LEVEL_SELECT:
                // MAIN_MENU_WAIT shares this branch so the level select keeps animating while the
                // fade back to the menu runs.
                titleRays.update(Gdx.graphics.getDeltaTime());
                levelSelect.update();
                break;

            case MAIN_MENU:
            case MAIN_MENU_FALLING:
            case MAIN_MENU_FALLING_DONE:
                cursor.update(Gdx.graphics.getDeltaTime());
                spaceBackground.update(Gdx.graphics.getDeltaTime());
                // Once the value passes 5 it is set back to 0 below, so the toggle fires once per
                // crossing rather than on every update. Each toggle flips easterMode and pushes it to
                // the level select, the level set mirroring and the profile, then swaps the title
                // panel and adds or removes the level background.
                if (cursor.getGrilleTime() > 5) {
                    easterMode = !easterMode;
                    levelSelect.setBonusUnlocked(easterMode);
                    app.getLevelSelect().setEasterMode(easterMode);
                    LevelSet.getInstance(this.app).setMirrored(easterMode);
                    PlayerProfile.getInstance().setEasterMode(easterMode);
                    if (easterMode) {
                        app.getBackdrop().removeActor(musicOffButton);
                        app.getBackdrop().addActor(musicOnButton);
                        app.getBackdrop().addActorToLayer(levelBackground, LayerManager.Layer.BACKGROUND);
                    } else {
                        app.getBackdrop().removeActor(levelBackground);
                        app.getBackdrop().removeActor(musicOnButton);
                        app.getBackdrop().addActor(musicOffButton);
                    }

                    cursor.setGrilleTime(0);
                }
                break;
        }

        // The cursor is reset before branching, so its y is no longer below -300 on the next frame
        // and this block runs once per fall.
        if (phase == Phase.MAIN_MENU_FALLING && cursor.getY() < -300) {
            cursor.reset();

            // Is this the first time? Then the player flies in the journal
            Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
            // Writing the flag before changing phase means page 2 plays only on the first fall;
            // later falls go straight to finishFalling.
            if (prefs.getBoolean("CINEMATIC_INTRO_PART2", false) == false) {
                prefs.putBoolean("CINEMATIC_INTRO_PART2", true);
                prefs.flush();
                phase = Phase.CINEMATIC_PART2;
                cinematicPlayer.setPage(JournalPageScreen.Page.PAGE2);
                showCurrentPhase();
            } else {
                // This is not his first trip, fade to the level selector
                this.finishFalling();
            }
        }
    }

    // stop background music
    public void stopMusic() {
        // The try also covers a null music from a failed load in the constructor.
        try {
            if (music.isPlaying()) {
                music.stop();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Dragging is only forwarded in the level select; every other phase ignores it.
     */
    public void onTouchDrag(float screenX, float screenY) {
        switch (phase) {
            case LEVEL_SELECT:
                levelSelect.dragTo(screenX, screenY);
                break;
        }
    }

    /**
     * Only MAIN_MENU quits. The profile is saved before the entity, font and sound caches are
     * released and the process exits; the other phases either return to the menu or ignore the
     * key.
     */
    public void onBackPressed() {
        switch (this.phase) {
            case MAIN_MENU:
                PlayerProfile.getInstance().save();
                EntityFactory.getInstance().destroyAll();
                FontCache.getInstance().disposeFonts();
                SoundManager.getInstance().disposeAll();
                System.exit(0);
                break;

            case LEVEL_SELECT:
            case MAIN_MENU_FALLING:
                // Transition to previous screen instead of quitting
                showMainMenu();
                // Unlike showCurrentPhase, this path does not clear the stage; it relies on
                // unloadGfxSet removing the level select actors. From MAIN_MENU_FALLING, gfxSet is
                // still MAIN_MENU_GFX, so nothing is removed.
                phase = Phase.MAIN_MENU;
                break;

            default:
                break;
        }
    }

    /**
     * At most one branch runs, chosen by the current gfxSet, and nothing is removed when the new
     * set equals the current one. gfxSet itself is never changed here, so each caller must assign
     * it afterwards. levelBackground is removed in several branches because the cinematics, the
     * level select and the easter-mode main menu all add it.
     */
    protected void unloadGfxSet(GfxSet newGfxSet) {
        if (gfxSet == GfxSet.LEVEL_SELECT_GFX && newGfxSet != GfxSet.LEVEL_SELECT_GFX) {
            // Remove level select

            levelSelect.removeFromScene();
            app.getBackdrop().removeActor(backButton);

            // The rays and level background were added to the BACKGROUND layer by showLevelSelect
            // and must come off before another set adds its own background.
            app.getBackdrop().removeActor(titleRays);
            app.getBackdrop().removeActor(levelBackground);

            app.getBackdrop().removeActor(levelCounterText);
            app.getBackdrop().removeActor(kittyCounter);

        } else if (gfxSet == GfxSet.MAIN_MENU_GFX && newGfxSet != GfxSet.MAIN_MENU_GFX) {
            // Destroy menu

            app.getBackdrop().removeActor(levelBackground);
            app.getBackdrop().removeActor(spaceBackground);
            app.getBackdrop().removeActor(musicOffButton);
            app.getBackdrop().removeActor(musicOnButton);
            app.getBackdrop().removeActor(logo);
            app.getBackdrop().removeActor(cursor);
            app.getBackdrop().removeActor(achievementsButton);
            app.getBackdrop().removeActor(settingsButton);
            app.getBackdrop().removeActor(creditsButton);
            app.getBackdrop().removeActor(startButton);
            app.getBackdrop().removeActor(premiumButton);
            app.getBackdrop().removeActor(premiumText);
            app.getBackdrop().removeActor(facebookButton);
            app.getBackdrop().removeActor(twitterButton);
        } else if (gfxSet == GfxSet.CINEMATIC_GFX && newGfxSet != GfxSet.CINEMATIC_GFX) {
            // Hiding comes before resetting so the player's page state is cleared only after its
            // actors are off the stage.
            cinematicPlayer.hide();
            cinematicPlayer.reset();
            app.getBackdrop().removeActor(levelBackground);
        } else if (gfxSet == GfxSet.CINEMATIC_END_LEVELSET_GFX
                && newGfxSet != GfxSet.CINEMATIC_END_LEVELSET_GFX) {
            endLevelSetCinematic.hide();
            endLevelSetCinematic.reset();
            app.getBackdrop().removeActor(levelBackground);
        } else if (gfxSet == GfxSet.CREDITS_GFX && newGfxSet != GfxSet.CREDITS_GFX) {
            app.getBackdrop().removeActor(backButton);
            // Credits are disposed rather than just hidden; showCredits calls buildCredits again
            // each time.
            creditsScreen.dispose();
        } else if (gfxSet == GfxSet.RATE_GFX && newGfxSet != GfxSet.RATE_GFX) {
            rateScreen.removeActors();
        } else if (gfxSet == GfxSet.SETTINGS_GFX && newGfxSet != GfxSet.SETTINGS_GFX) {
            app.getBackdrop().removeActor(backButton);
            settingsScreen.removeActors();
        } else if (gfxSet == GfxSet.PREMIUM_LOADING_GFX
                && newGfxSet != GfxSet.PREMIUM_LOADING_GFX) {
            app.getBackdrop().removeActor(loadingText);
            app.getBackdrop().removeActor(versusLogo);
        }
    }

    /**
     * Final step of fadeInMenu's timeline. The phase check keeps it from rebuilding the menu when
     * the phase is already MAIN_MENU. The overlay is re-added after showMainMenu so it sits above
     * the new UI, then fades back out before levelSelectHideEnd removes it.
     */
    protected final TweenCallback mainMenuFadeEnd = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> event) {
            if (phase != Phase.MAIN_MENU) {
                showMainMenu();
                phase = Phase.MAIN_MENU;
                app.getBackdrop().removeActor(transitionFade);
                app.getBackdrop().addActorToLayer(transitionFade, LayerManager.Layer.TOP);
                // Fade the transition overlay back out
                Timeline.createSequence()
                        .beginParallel()
                        .push(Tween.to(transitionFade, 4, 1.0F).target(0.0F)
                                .delay(0.0F).ease(Quad.OUT))
                        .end()
                        .push(Tween.call(levelSelectHideEnd))
                        .start(ServiceLocator.getInstance().getTweenManager());
            }
        }
    };

    /**
     * Final step of finishFalling's timeline: the rocket goes back to NORMAL, the level select is
     * built under the opaque overlay, and the overlay then fades out and is removed.
     */
    protected final TweenCallback levelSelectFadeEnd = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> event) {
            cursor.setState(RocketActor.RocketState.NORMAL);
            showLevelSelect();
            phase = Phase.LEVEL_SELECT;
            app.getBackdrop().removeActor(transitionFade);
            app.getBackdrop().addActorToLayer(transitionFade, LayerManager.Layer.TOP);
            // Fade the transition overlay back out
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(transitionFade, 4, 1.0F).target(0.0F)
                            .delay(0.0F).ease(Quad.OUT))
                    .end()
                    .push(Tween.call(levelSelectHideEnd))
                    .start(ServiceLocator.getInstance().getTweenManager());
        }
    };

    /**
     * Shared last step of both fade-out timelines; without it the overlay would stay on the TOP
     * layer after fading out.
     */
    protected final TweenCallback levelSelectHideEnd = new TweenCallback() {

        @Override
        public void onEvent(int type, BaseTween<?> event) {
            app.getBackdrop().removeActor(transitionFade);
        }
    };

    /**
     * In the level select and while fading back from it, the blue component comes from the level
     * select's nebula; everywhere else it is 0.
     */
    protected float getClearBlue() {
        if (this.phase == Phase.LEVEL_SELECT || this.phase == Phase.MAIN_MENU_WAIT) {
            return levelSelect.getNebulaBlue();
        }

        return 0;
    }

    /**
     * Outside the level select, red is 0.5 only while easterMode is set and no cinematic or the
     * credits are showing; green and blue are 0 there.
     */
    protected float getClearRed() {
        if (this.phase == Phase.LEVEL_SELECT || this.phase == Phase.MAIN_MENU_WAIT) {
            return levelSelect.getNebulaRed();
        }

        if (easterMode
                && this.phase != Phase.CREDITS
                && this.phase != Phase.CINEMATIC
                && this.phase != Phase.CINEMATIC_PART2
                && this.phase != Phase.CINEMATIC_END_LEVELSET) {
            return 0.5f;
        }

        return 0;
    }

    /**
     * Follows the same phase rule as getClearBlue: the nebula's green in the level select or wait
     * phase, otherwise 0.
     */
    protected float getClearGreen() {
        if (this.phase == Phase.LEVEL_SELECT || this.phase == Phase.MAIN_MENU_WAIT) {
            return levelSelect.getNebulaGreen();
        }

        return 0;
    }

    public SettingsScreen getSettingsScreen() {
        return settingsScreen;
    }

    public Phase getPhase() {
        return phase;
    }

    /**
     * Reached from update, from the end of either cinematic and after every rate screen touch up.
     * When the rate screen should show, it takes over; otherwise the cursor is removed and phase
     * becomes MAIN_MENU_FALLING_DONE, so the falling check in update and the falling case of
     * onBackPressed stop applying while the overlay fades in over 0.7 seconds.
     */
    protected void finishFalling() {
        if (rateScreen.shouldShow()) {
            phase = Phase.RATE;
            this.showCurrentPhase();
        } else {
            transitionFade.setAlpha(0);
            app.getBackdrop().removeActor(transitionFade);
            app.getBackdrop().removeActor(cursor);
            app.getBackdrop().addActorToLayer(transitionFade, LayerManager.Layer.TOP);

            phase = Phase.MAIN_MENU_FALLING_DONE;
            // Fade the transition overlay in, then open the level select
            Timeline.createSequence()
                    .beginParallel()
                    .push(Tween.to(transitionFade, 4, 0.7F).target(1.0F)
                            .delay(0.0F).ease(Quad.IN))
                    .end()
                    .push(Tween.call(levelSelectFadeEnd))
                    .start(ServiceLocator.getInstance().getTweenManager());
        }
    }

    /**
     * Used when the intro cinematic ends and by the back buttons of the credits, settings and
     * level select. Phase stays as it is during the fade, except that a return from the level
     * select switches to MAIN_MENU_WAIT, so credits keep scrolling and the nebula keeps animating
     * until mainMenuFadeEnd runs.
     */
    public void fadeInMenu() {

        transitionFade.setAlpha(0);
        app.getBackdrop().removeActor(transitionFade);
        app.getBackdrop().addActorToLayer(transitionFade, LayerManager.Layer.TOP);

        if (fromLevelSelect) {
            this.phase = Phase.MAIN_MENU_WAIT;
            fromLevelSelect = false;
        }
        // Fade the transition overlay in, then open the main menu
        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(transitionFade, 4, 0.7F).target(1.0F)
                        .delay(0.0F).ease(Quad.IN))
                .end()
                .push(Tween.call(mainMenuFadeEnd))
                .start(ServiceLocator.getInstance().getTweenManager());
    }

    /**
     * The ending must have been set through setEndLevelSetType before this runs. Each of the four
     * endings has its own seen flag, written and flushed only when it is still absent; any other
     * ending writes nothing.
     */
    protected void showEndLevelSetCinematic() {

        ServiceLocator.getInstance()
                .getPlatform()
                .trackEvent("Navigation", "OnCinematicEndLevelSet", "", 0);
        applyMusicVolume();
        MainMenuScreen.GfxSet newGfxSet = GfxSet.CINEMATIC_END_LEVELSET_GFX;
        this.unloadGfxSet(newGfxSet);

        // Added without a layer argument, unlike the level select and main menu, which put it on
        // the BACKGROUND layer.
        this.app.getBackdrop().addActor(levelBackground);
        endLevelSetCinematic.buildLayout();
        endLevelSetCinematic.show();

        Preferences prefs = Gdx.app.getPreferences("Call of Kitty");

        if (endLevelSetCinematic.getEnding() == EndingScreen.Ending.CANTALUS) {
            if (prefs.getBoolean("CINEMATIC_END_LEVELSET_CANTALUS", false) == false) {
                prefs.putBoolean("CINEMATIC_END_LEVELSET_CANTALUS", true);
                prefs.flush();
            }
        }

        if (endLevelSetCinematic.getEnding() == EndingScreen.Ending.MEGACITY) {
            if (prefs.getBoolean("CINEMATIC_END_LEVELSET_MEGACITY", false) == false) {
                prefs.putBoolean("CINEMATIC_END_LEVELSET_MEGACITY", true);
                prefs.flush();
            }
        }

        if (endLevelSetCinematic.getEnding() == EndingScreen.Ending.SPACESHIP) {
            if (prefs.getBoolean("CINEMATIC_END_LEVELSET_SPACESHIP", false) == false) {
                prefs.putBoolean("CINEMATIC_END_LEVELSET_SPACESHIP", true);
                prefs.flush();
            }
        }

        if (endLevelSetCinematic.getEnding() == EndingScreen.Ending.CAVE) {
            if (prefs.getBoolean("CINEMATIC_END_LEVELSET_CAVE", false) == false) {
                prefs.putBoolean("CINEMATIC_END_LEVELSET_CAVE", true);
                prefs.flush();
            }
        }

        gfxSet = newGfxSet;
    }

    /**
     * Shared by both intro phases; the page was chosen by the caller through
     * cinematicPlayer.setPage before showCurrentPhase. No music call is made here; the CINEMATIC
     * touch up calls applyMusicVolume once the cinematic ends.
     */
    protected void showCinematic() {
        ServiceLocator.getInstance()
                .getPlatform()
                .trackEvent("Navigation", "OnCinematic", "", 0);
        MainMenuScreen.GfxSet newGfxSet = GfxSet.CINEMATIC_GFX;
        this.unloadGfxSet(newGfxSet);

        this.app.getBackdrop().addActor(levelBackground);
        cinematicPlayer.buildLayout();
        cinematicPlayer.show();

        Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
        // This flag is what the constructor reads to skip the intro and start in MAIN_MENU_FALLING
        // on later launches.
        if (prefs.getBoolean("CINEMATIC_INTRO", false) == false) {
            prefs.putBoolean("CINEMATIC_INTRO", true);
            prefs.flush();
        }

        gfxSet = newGfxSet;
    }

    /**
     * Credits are rebuilt on each visit because unloadGfxSet disposed them the last time they were
     * left.
     */
    protected void showCredits() {
        ServiceLocator.getInstance()
                .getPlatform()
                .trackEvent("Navigation", "OnCredits", "", 0);
        applyMusicVolume();
        MainMenuScreen.GfxSet newGfxSet = GfxSet.CREDITS_GFX;
        this.unloadGfxSet(newGfxSet);

        creditsScreen.buildCredits();
        app.getBackdrop().addActorToLayer(backButton, LayerManager.Layer.UI);
        gfxSet = newGfxSet;
    }

    /**
     * Unlocks are refreshed before the level select is added, so pages unlocked during play show
     * their new state. The banner is turned on here and turned off again by showMainMenu.
     */
    protected void showLevelSelect() {
        ServiceLocator.getInstance()
                .getPlatform()
                .trackEvent("Navigation", "OnLevelSetSelect", "", 0);
        this.applyMusicVolume();
        levelSelect.refreshUnlocks();

        // The banner is shown here and hidden again in showMainMenu.
        ServiceLocator.getInstance().getPlatform().setBannerVisible(true);
        MainMenuScreen.GfxSet newGfxSet = GfxSet.LEVEL_SELECT_GFX;
        this.unloadGfxSet(newGfxSet);

        app.getBackdrop().addActorToLayer(titleRays, LayerManager.Layer.BACKGROUND);
        app.getBackdrop().addActorToLayer(levelBackground, LayerManager.Layer.BACKGROUND);
        levelSelect.addToScene();
        app.getBackdrop().addActor(backButton);

        // Same three-digit padding as in the constructor, redone on each visit because the
        // collected count can change between visits.
        String collected = "";
        String total = "";

        if (PlayerProfile.getInstance().getCollected() < 10) {
            collected = "00" + PlayerProfile.getInstance().getCollected();
        } else if (PlayerProfile.getInstance().getCollected() < 100) {
            collected = "0" + PlayerProfile.getInstance().getCollected();
        } else {
            collected = "" + PlayerProfile.getInstance().getCollected();
        }

        if (PlayerProfile.getInstance().getTotal() < 10) {
            total = "00" + PlayerProfile.getInstance().getTotal();
        } else if (PlayerProfile.getInstance().getTotal() < 100) {
            total = "0" + PlayerProfile.getInstance().getTotal();
        } else {
            total = "" + PlayerProfile.getInstance().getTotal();
        }

        levelCounterText.setText(collected + " l " + total);
        app.getBackdrop().addActor(kittyCounter);
        app.getBackdrop().addActor(levelCounterText);

        // Headfirst into the last currently available level set
        if (easterMode == false) {
            Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
            if (prefs.getBoolean("AUTO_SCROLL_LEVEL", false) == false) {
                // Each unlock check overrides the one before, so the last unlocked set decides:
                // sets 1 and 2 unlocked and 3 locked gives 3. Writing AUTO_SCROLL_LEVEL afterwards
                // makes this jump happen only once per stored key, and only while easterMode is
                // false.
                int levelSetIndex = 1;

                if (PlayerProfile.getInstance().isUnlocked(1)) {
                    levelSetIndex = 2;
                }
                if (PlayerProfile.getInstance().isUnlocked(2)) {
                    levelSetIndex = 3;
                }
                if (PlayerProfile.getInstance().isUnlocked(3)) {
                    levelSetIndex = 4;
                }

                levelSelect.startGoto(levelSetIndex);
                prefs.putBoolean("AUTO_SCROLL_LEVEL", true);
                prefs.flush();
            }
        }

        gfxSet = newGfxSet;
    }


    /**
     * The stage is cleared before the show method runs; gfxSet is left alone, so the show method
     * still unloads the previous set. MAIN_MENU_FALLING, MAIN_MENU_FALLING_DONE and MAIN_MENU_WAIT
     * have no case and leave the stage empty.
     */
    public void showCurrentPhase() {
        app.clearStage();

        switch (phase) {
            case CINEMATIC:
            case CINEMATIC_PART2:
                showCinematic();
                break;

            case CINEMATIC_END_LEVELSET:
                showEndLevelSetCinematic();
                break;

            case MAIN_MENU:
                showMainMenu();
                break;

            case LEVEL_SELECT:
                showLevelSelect();
                break;

            case CREDITS:
                showCredits();
                break;

            case SETTINGS:
                showSettings();
                break;

            case RATE:
                showRate();
                break;

            case PREMIUM_LOADING:
                showPremiumLoading();
                break;
        }
    }


    /**
     * Reports the collected count as the event value, and hides the banner that showLevelSelect
     * turned on.
     */
    protected void showMainMenu() {
        applyMusicVolume();
        ServiceLocator.getInstance()
                .getPlatform()
                .trackEvent(
                        "Navigation",
                        "OnMainMenu",
                        "",
                        PlayerProfile.getInstance().getCollected());
        ServiceLocator.getInstance().getPlatform().setBannerVisible(false);

        MainMenuScreen.GfxSet newGfxSet = GfxSet.MAIN_MENU_GFX;
        this.unloadGfxSet(newGfxSet);

        if (easterMode) {
            app.getBackdrop().addActorToLayer(levelBackground, LayerManager.Layer.BACKGROUND);
        }

        // gfxSet still names the previous set here, so coming from the intro cinematic keeps the
        // cursor as it was; from any other set the cursor is reset.
        if (gfxSet != GfxSet.CINEMATIC_GFX) {
            cursor.reset();
        }

        app.getBackdrop().addActorToLayer(spaceBackground, LayerManager.Layer.BACKGROUND);

        app.getBackdrop().addActor(cursor);

        if (easterMode) {
            app.getBackdrop().addActor(musicOnButton);
        } else {
            app.getBackdrop().addActor(musicOffButton);
        }

        // Both panels get show(2.2f) whichever one was added, so either can be swapped in by the
        // easter toggle in update.
        musicOffButton.show(2.2f);
        musicOnButton.show(2.2f);

        app.getBackdrop().addActorToLayer(logo, LayerManager.Layer.UI);

        // The same signed-in check gates the achievements press and release in the touch handlers,
        // so the button only reacts while it is on the stage.
        if (AchievementManager.getInstance().isSignedIn()) {
            app.getBackdrop().addActorToLayer(achievementsButton, LayerManager.Layer.UI);
        }
        app.getBackdrop().addActorToLayer(settingsButton, LayerManager.Layer.UI);
        app.getBackdrop().addActorToLayer(creditsButton, LayerManager.Layer.UI);
        app.getBackdrop().addActorToLayer(startButton, LayerManager.Layer.UI);

        // In-App purchase link
        if (PremiumManager.getInstance().isPremium() == false) {
            // Exactly one of the purchase button or the premium text is added, depending on the
            // premium state at the moment the menu is shown.
            app.getBackdrop().addActorToLayer(premiumButton, LayerManager.Layer.UI);
        } else {
            app.getBackdrop().addActorToLayer(premiumText, LayerManager.Layer.UI);
        }
        app.getBackdrop().addActorToLayer(facebookButton, LayerManager.Layer.UI);
        app.getBackdrop().addActorToLayer(twitterButton, LayerManager.Layer.UI);
        gfxSet = newGfxSet;
    }

    /**
     * This is the one show method that does not call unloadGfxSet; it relies on showCurrentPhase
     * having cleared the stage. Recording PREMIUM_LOADING_GFX lets the next unload remove the
     * loading text and logo.
     */
    protected void showPremiumLoading() {
        app.getBackdrop().addActorToLayer(loadingText, LayerManager.Layer.UI);
        app.getBackdrop().addActorToLayer(versusLogo, LayerManager.Layer.UI);
        gfxSet = GfxSet.PREMIUM_LOADING_GFX;
    }

    /**
     * The rate screen adds its own actors in show and removes them in unloadGfxSet through
     * removeActors.
     */
    protected void showRate() {
        ServiceLocator.getInstance().getPlatform().trackEvent("Navigation", "OnRate", "", 0);
        applyMusicVolume();
        MainMenuScreen.GfxSet newGfxSet = GfxSet.RATE_GFX;
        this.unloadGfxSet(newGfxSet);
        rateScreen.show();
        gfxSet = newGfxSet;
    }

    /**
     * Settings are refreshed before display so their controls reflect current values, and the back
     * button is added on the UI layer.
     */
    protected void showSettings() {
        ServiceLocator.getInstance()
                .getPlatform()
                .trackEvent("Navigation", "OnSettings", "", 0);
        applyMusicVolume();
        MainMenuScreen.GfxSet newGfxSet = GfxSet.SETTINGS_GFX;
        this.unloadGfxSet(newGfxSet);

        settingsScreen.refreshSettings();
        app.getBackdrop().addActorToLayer(backButton, LayerManager.Layer.UI);
        gfxSet = newGfxSet;
    }

    /**
     * In MAIN_MENU the cursor always gets the press first. A press on the logo puts the rocket
     * into GRILLE and returns, so no other button receives that press. In the level select, the
     * back button and the scroll start both see the same touch.
     */
    public void onTouchDown(float screenX, float screenY) {
        switch (this.phase) {
            case CINEMATIC_END_LEVELSET:
                endLevelSetCinematic.touchDown(screenX, screenY);
                break;

            case CINEMATIC:
            case CINEMATIC_PART2:
                cinematicPlayer.touchDown(screenX, screenY);
                break;

            case MAIN_MENU:
                cursor.press(screenX, screenY);
                if (logo.press(screenX, screenY)) {

                    cursor.setState(RocketActor.RocketState.GRILLE);
                    return;
                }

                premiumButton.press(screenX, screenY);
                if (AchievementManager.getInstance().isSignedIn()) {
                    achievementsButton.press(screenX, screenY);
                }

                settingsButton.press(screenX, screenY);
                creditsButton.press(screenX, screenY);
                startButton.press(screenX, screenY);

                facebookButton.press(screenX, screenY);
                twitterButton.press(screenX, screenY);
                break;

            case LEVEL_SELECT:
                backButton.press(screenX, screenY);
                levelSelect.beginScroll(screenX, screenY);
                break;

            case CREDITS:
                backButton.press(screenX, screenY);
                creditsScreen.touchDown(screenX, screenY);

                break;

            case SETTINGS:
                backButton.press(screenX, screenY);
                settingsScreen.touchDown(screenX, screenY);
                break;

            case RATE:
                rateScreen.touchDown(screenX, screenY);
                break;
        }
    }

    /**
     * A single touch up can change phase at most once; each branch that changes phase either
     * returns or breaks right after.
     */
    public void onTouchUp(float screenX, float screenY) {
        int levelSetIndex = 0;
        switch (this.phase) {
            case CINEMATIC_END_LEVELSET:
                // finishFalling runs only when touchUp returns true; otherwise the cinematic stays
                // and keeps handling touches.
                if (endLevelSetCinematic.touchUp(screenX, screenY)) {
                    this.finishFalling();
                }
                break;

            case CINEMATIC:
                if (cinematicPlayer.touchUp(screenX, screenY)) {
                    applyMusicVolume();
                    this.fadeInMenu();
                }
                break;

            case CINEMATIC_PART2:
                if (cinematicPlayer.touchUp(screenX, screenY)) {
                    this.finishFalling();
                }
                break;

            case MAIN_MENU:

                cursor.release(screenX, screenY);

                // A logo release uses the cursor's x to choose between going on straight away (x
                // below -400) and starting a fall that update watches.
                if (logo.release(screenX, screenY)) {
                    app.getLevelSelect().resetLevelEntries();
                    if (cursor.getX() < -400) {
                        // Is this the first time? Then the player flies in the journal
                        Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
                        if (prefs.getBoolean("CINEMATIC_INTRO_PART2", false) == false) {
                            prefs.putBoolean("CINEMATIC_INTRO_PART2", true);
                            prefs.flush();
                            phase = Phase.CINEMATIC_PART2;
                            cinematicPlayer.setPage(JournalPageScreen.Page.PAGE2);
                            showCurrentPhase();
                        } else {
                            // This is not his first trip, fade to the level selector
                            this.finishFalling();
                        }
                    } else {
                        // The rocket falls and update takes over: the fall ends once its y is
                        // below -300.
                        cursor.setState(RocketActor.RocketState.FALLING);
                        phase = Phase.MAIN_MENU_FALLING;
                    }
                    return;
                }

                if (AchievementManager.getInstance().isSignedIn()) {
                    if (achievementsButton.release(screenX, screenY)) {
                        ServiceLocator.getInstance()
                                .getPlatform()
                                .trackEvent("Navigation", "OnAchievements", "", 0);
                        AchievementManager.getInstance().showAchievements();
                        return;
                    }
                }

                // Replays the intro. Once part 2 has been seen, the combined PAGE1AND2 is shown;
                // before that, only PAGE1. Ending it through the CINEMATIC touch up fades back to
                // the menu.
                if (startButton.release(screenX, screenY)) {
                    phase = Phase.CINEMATIC;
                    JournalPageScreen.Page page = JournalPageScreen.Page.PAGE1;
                    Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
                    if (prefs.getBoolean("CINEMATIC_INTRO_PART2", false)) {
                        page = JournalPageScreen.Page.PAGE1AND2;
                    }
                    cinematicPlayer.setPage(page);
                    showCurrentPhase();
                    return;
                }

                if (settingsButton.release(screenX, screenY)) {
                    phase = Phase.SETTINGS;
                    showCurrentPhase();
                    return;
                }

                if (creditsButton.release(screenX, screenY)) {
                    phase = Phase.CREDITS;
                    showCurrentPhase();
                    return;
                }

                // Purchases are restored before the loading phase is shown, and the menu stays on
                // that phase afterwards.
                if (premiumButton.release(screenX, screenY)) {
                    phase = Phase.PREMIUM_LOADING;
                    PremiumManager.getInstance().restorePurchases();
                    showCurrentPhase();
                    return;
                }

                if (facebookButton.release(screenX, screenY)) {
                    // Tries the app link first and falls back to the web page when openURI returns
                    // false; break rather than return skips the rocket reset below.
                    if (Gdx.net.openURI("fb://page/100000000000001") == false) {
                        Gdx.net.openURI("https://www.facebook.com/pages/ExampleStudio/100000000000001");
                    }
                    break;
                }

                if (twitterButton.release(screenX, screenY)) {
                    if (Gdx.net.openURI("twitter://user?screen_name=ExampleStudio") == false) {
                        Gdx.net.openURI("https://twitter.com/ExampleStudio");
                    }
                    break;
                }

                // Reached only when no button took the release; the rocket goes back to NORMAL,
                // undoing the GRILLE state a logo press may have set.
                cursor.setState(RocketActor.RocketState.NORMAL);
                break;

            case LEVEL_SELECT:
                // The flag makes fadeInMenu use MAIN_MENU_WAIT, and any open dialogue is closed so
                // it does not stay over the menu.
                if (backButton.release(screenX, screenY)) {
                    fromLevelSelect = true;
                    DialogueManager.getInstance().close();
                    fadeInMenu();
                    return;
                }

                // pageAt gives -1 when no page was hit; 0 to 3 are level sets and higher values
                // are ending pages.
                levelSetIndex = levelSelect.pageAt(screenX, screenY);
                if (levelSetIndex != -1 && levelSetIndex < 4) {
                    // Unlocked sets hand control to the app's level grid screen with the chosen
                    // index; this menu's phase stays LEVEL_SELECT.
                    if (PlayerProfile.getInstance().isUnlocked(levelSetIndex)) {
                        app.getLevelSelect().setSelectedIndex(levelSetIndex);
                        app.setState(ScreenManager.ScreenState.LEVEL_SELECT);
                        app.getLevelSelect().show();
                    } else {
                        Narration addLine;
                        int collected = 0;
                        String text = "";
                        if (levelSetIndex == 1) {
                            // The narration shows the threshold minus the collected count: with 18
                            // collected, set 1 shows 25 - 18 = 7 between its two texts. A locked
                            // index 0 leaves the text empty.
                            collected = 25 - PlayerProfile.getInstance().getCollected();
                            text =
                                    ServiceLocator.getInstance()
                                            .getProfile()
                                            .getText("LOCKED_MEGACITY_1")
                                            + " "
                                            + collected
                                            + " "
                                            + ServiceLocator.getInstance()
                                            .getProfile()
                                            .getText("LOCKED_MEGACITY_2");
                        } else if (levelSetIndex == 2) {
                            collected = 70 - PlayerProfile.getInstance().getCollected();
                            text =
                                    ServiceLocator.getInstance()
                                            .getProfile()
                                            .getText("LOCKED_THESPACESHIP_1")
                                            + " "
                                            + collected
                                            + " "
                                            + ServiceLocator.getInstance()
                                            .getProfile()
                                            .getText("LOCKED_THESPACESHIP_2");
                        } else if (levelSetIndex == 3) {
                            collected = 90 - PlayerProfile.getInstance().getCollected();
                            text =
                                    ServiceLocator.getInstance()
                                            .getProfile()
                                            .getText("LOCKED_THECAVE_1")
                                            + " "
                                            + collected
                                            + " "
                                            + ServiceLocator.getInstance()
                                            .getProfile()
                                            .getText("LOCKED_THECAVE_2");
                        }

                        // The lock message is shown as a dialogue over the level select, and the
                        // touch returns without changing phase.
                        addLine = new Narration();
                        addLine.setText(text);
                        DialogueManager.getInstance().startDialogue(addLine);
                    }
                    return;
                }

                // Indices past the level sets open an end level set cinematic
                if (levelSetIndex != -1) {
                    // Page 4 selects CANTALUS, 5 MEGACITY, 6 SPACESHIP and 7 CAVE; a higher index
                    // keeps whatever ending was set before.
                    switch (levelSetIndex) {
                        case 7:
                            app.getMainMenu().setEndLevelSetType(EndingScreen.Ending.CAVE);
                            break;
                        case 6:
                            app.getMainMenu().setEndLevelSetType(EndingScreen.Ending.SPACESHIP);
                            break;
                        case 5:
                            app.getMainMenu().setEndLevelSetType(EndingScreen.Ending.MEGACITY);
                            break;
                        case 4:
                            app.getMainMenu().setEndLevelSetType(EndingScreen.Ending.CANTALUS);
                            break;
                    }
                    app.getMainMenu().setPhase(Phase.CINEMATIC_END_LEVELSET);
                    app.getMainMenu().showCurrentPhase();
                }
                break;

            case CREDITS:
                // The tap is still passed to the credits after a back release, because the phase
                // stays CREDITS until mainMenuFadeEnd runs.
                if (backButton.release(screenX, screenY)) {
                    fadeInMenu();
                }

                creditsScreen.handleTap(screenX, screenY);

                break;

            case SETTINGS:
                if (backButton.release(screenX, screenY)) {
                    fadeInMenu();
                }
                settingsScreen.handleTouch(screenX, screenY);
                break;

            case RATE:
                // Each answer updates the rate screen's own state, and every case, including a
                // miss, then calls finishFalling, which checks shouldShow again.
                switch (rateScreen.hitButton(screenX, screenY)) {
                    case LATER:
                        rateScreen.resetRateCounter();
                        break;

                    case NO:
                        rateScreen.disableRating();
                        break;

                    case YES:
                        rateScreen.rateApp();
                        break;

                    default:
                        break;
                }
                this.finishFalling();
                break;
        }
    }

    /**
     * Must be called before the CINEMATIC_END_LEVELSET phase is shown, since
     * showEndLevelSetCinematic reads the ending to choose which seen flag to write.
     */
    public void setEndLevelSetType(EndingScreen.Ending type) {
        endLevelSetCinematic.setEnding(type);
    }

    /**
     * Stored in introMusic, not in music; null leaves nothing to run in applyMusicVolume.
     */
    public void setMusicHook(Music music) {
        this.introMusic = music;
    }

    /**
     * Only stores the phase; callers pair it with showCurrentPhase to rebuild the stage.
     */
    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    /**
     * Called by most show methods, so it runs again on every screen change: the intro music is
     * stopped, and the menu track is set to loop with volume 1 or 0 from the sound setting before
     * play. With sound off the track keeps playing at volume 0. Any exception, including a null
     * music, is swallowed.
     */
    public void applyMusicVolume() {
        try {
            //Stop the intro music
            if (this.introMusic != null) {
                this.introMusic.stop();
            }

            //Play Song
            music.setLooping(true);
            if (SettingsManager.getInstance().getSoundOn()) {
                music.setVolume(1.0f);
            } else {
                music.setVolume(0.0f);
            }
            music.play();
        } catch (Exception ignored) {

        }
    }

    // The other names the level screens give these calls.
    public void setEnding(EndingScreen.Ending type) { setEndLevelSetType(type); }

    /**
     * Builds the stage for whatever phase is current.
     */
    public void show() { showCurrentPhase(); }

    /**
     * Pausing only stops the menu music; phase and stage are left as they are.
     */
    public void pause() { stopMusic(); }

    /** Back from the level grid to the world select. */
    public void refresh() {
        // Sets LEVEL_SELECT first so showCurrentPhase builds the level select.
        setPhase(Phase.LEVEL_SELECT);
        showCurrentPhase();
    }

    /** Takes the menu's actors off the stage before another screen takes it over. */
    public void hideButtons() {
        // NONE differs from every set, so the current set's actors come off the stage. Recording
        // NONE afterwards means the next show method has nothing to unload.
        unloadGfxSet(GfxSet.NONE);
        gfxSet = GfxSet.NONE;
    }
}
