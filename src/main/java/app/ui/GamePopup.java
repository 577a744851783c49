/*
 * A single popup panel for a level's pause, clear and fail screens. configure stores the state and
 * score data and resets the child buttons, and it must run before animateIn, which reads that
 * state. animateIn and animateOut run tween timelines on the shared tween manager, and the
 * transitioning flag stays set until a callback clears it. setPosition places most children at
 * offsets from the popup's point, and draw picks which children appear from the state. Input comes
 * in two steps: press arms the buttons under the touch, and handleClick turns the release into a
 * PopupAction.
 */
package app.ui;

import actors.SpriteActor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Sine;
import actors.TextActor;
import app.game.cats.KittyCounter;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

public class GamePopup extends SpriteActor {
        /**
         * The state chooses the button layout in setPosition, what draw shows, which jingle plays
         * and how the next/close button's click is mapped.
         */
        public static enum PopupState { PAUSE, CLEAR, FAIL };
        /**
         * handleClick returns one of these values and gives NONE when no button reports a click.
         */
        public static enum PopupAction { NONE, MENU, RESET, CLOSE, NEXT };
        
        /**
         * Stays PAUSE until configure sets another state.
         */
        protected PopupState state = PopupState.PAUSE;

        protected TextActor titleText;
        protected TextActor pauseTitle;
        protected MenuButton menuButton;
        protected SlidingResetButton resetButton;
        /**
         * The same button gives NEXT in CLEAR and CLOSE in PAUSE. In FAIL it is not drawn, and its
         * release is not checked.
         */
        protected NextButton nextOrCloseButton;
        /**
         * Drawn and pressed only while showNextButton is true, and its release gives NEXT.
         */
        protected SkipButton nextButton;
        protected ExpandingSettingsButton ribbonLeft;
        protected TutorialToggleButton ribbonRight;
        protected SpriteActor patternImage;
        protected SpriteActor failedImage;
        protected SpriteActor clearedShadowImage;
        /**
         * Drawn only in CLEAR and pulsed by clearReturnListener. Each click that returns an action
         * refreshes its label.
         */
        protected KittyCounter effects;

        /**
         * Both are read only in initComponents to place the two ribbons. For zoom 1.0, xOffset =
         * 240 - 260 = -20 and the ribbon x is -180 + 20 = -160. For zoom 2.0, xOffset = 220 and
         * the x is -580.
         */
        private float screenScale;
        private float xOffset;
        /**
         * configure sets this true only when starCount is 1 and nFails is below 1. For example 1
         * star with 0 fails gives true, and 1 star with 1 fail gives false.
         */
        protected boolean showNextButton = false;
        /**
         * Only clearReturnListener reads this, and it pulses the counter when the value is below
         * 2.
         */
        private int starCount;
        private boolean animationsDone;

        /**
         * Set true at the start of animateIn and animateOut and cleared only by
         * endTransitionListener. While it is true, press ignores input.
         */
        protected boolean transitioning = false;
        /**
         * In animateIn this fires at d + 0.7 s, when the popup's own slide ends, which can come
         * before the staggered button pops finish. In animateOut it fires after the whole parallel
         * block.
         */
        protected final TweenCallback endTransitionListener = new TweenCallback() {
                @Override public void onEvent(int type, BaseTween<?> source) {
                        transitioning = false;
                }
        };

        /**
         * Fires at levelFinishAnimationDelay + 1.5 s into animateIn, which is 2.1 s for CLEAR. It
         * pulses only in CLEAR with fewer than 2 stars while animationsDone is false.
         */
        protected final TweenCallback clearReturnListener = new TweenCallback() {
                @Override public void onEvent(int type, BaseTween<?> source) {
                        if (!animationsDone && starCount < 2 && state == PopupState.CLEAR) {
                                effects.pulse();
                        }
                }
        };

        /**
         * Played by animateIn at delay d, and skipped when sound is off in settings.
         */
        protected final TweenCallback reset2SoundListener = new TweenCallback() {
                @Override public void onEvent(int type, BaseTween<?> source) {
                        if (SettingsManager.getInstance().getSoundOn()) {
                                SoundManager.getInstance().getSound("reset2").play(1.0f);
                        }
                }
        };

        /**
         * Played by animateOut 0.4 s after the slide-out starts, and skipped when sound is off.
         */
        protected final TweenCallback reset1SoundListener = new TweenCallback() {
                @Override public void onEvent(int type, BaseTween<?> source) {
                        if (SettingsManager.getInstance().getSoundOn()) {
                                SoundManager.getInstance().getSound("reset1").play(1.0f);
                        }
                }
        };

        /**
         * Fires 0.5 s into animateIn, whatever d is. PAUSE has no case, so a pause popup plays no
         * jingle.
         */
        protected final TweenCallback jingleListener = new TweenCallback() {
                @Override public void onEvent(int type, BaseTween<?> source) {
                        switch (state) {
                                case CLEAR:
                                        if (SettingsManager.getInstance().getSoundOn()) {
                                                SoundManager.getInstance().getWavSound("jingleUp").play(1.0f);
                                        }
                                        break;
                                case FAIL:
                                        if (SettingsManager.getInstance().getSoundOn()) {
                                                SoundManager.getInstance().getWavSound("jingleDown").play(1.0f);
                                        }
                                        break;
                        }
                }
        };

        public GamePopup(ScreenManager screenManager) {
                super("gamePack", "popup", 240.0f, 150.0f);
                // The children must exist before setPosition, draw or press run, because each of
                // them reads them without null checks.
                initComponents(screenManager);
        }

        /**
         * Hands the level's music and its volume to ribbonLeft's sound toggle.
         */
        public void setMusic(Music music, float volume) {
                ribbonLeft.setSound(music, volume);
        }

        /**
         * playNumber is not read. The title always becomes levelName, so the profile text set in
         * initComponents is replaced here.
         */
        public void configure(PopupState state, int playNumber, int starCount, int nFails, String levelName, boolean
                animationsDone)
        {
                this.state = state;
                this.starCount = starCount;

                showNextButton = starCount == 1 && nFails < 1;
                this.animationsDone = animationsDone;
                this.titleText.setText(levelName);

                // In CLEAR the menu and reset buttons go to 110 and 240, and in PAUSE or FAIL they
                // shift 60 to the right. The popup's own setPosition, which animateIn calls,
                // places both buttons again.
                switch (state) {
                        case CLEAR:
                                menuButton.setPosition(110f, 475f);
                                resetButton.setPosition(240f, 475f);
                                break;
                        case PAUSE:
                        case FAIL:
                                menuButton.setPosition(170f, 475f);
                                resetButton.setPosition(300f, 475f);
                                break;
                }

                menuButton.reset();
                resetButton.reset();
                nextOrCloseButton.reset();
                nextButton.reset();
                ribbonLeft.reset();
        }

        /**
         * d delays only the popup's slide, the reset2 sound and the end of the transition. All the
         * other tweens sit in one parallel block, so their delays count from the timeline's start.
         * In CLEAR (levelFinishAnimationDelay 0.6) the menu button pops at 1.3 s and each later
         * control follows 0.06 s after the one before, up to the right ribbon at 1.6 s. In PAUSE
         * (0.4) the pops run from 1.1 s to 1.4 s.
         */
        public void animateIn(float d) {
                float levelFinishAnimationDelay;

                switch (state) {
                        case CLEAR:
                        case FAIL:
                                levelFinishAnimationDelay = 0.6f;
                                break;

                        case PAUSE:
                                levelFinishAnimationDelay = 0.4f;
                                break;

                        default:
                                // All three states are listed above, so this branch only gives the
                                // local a definite value.
                                levelFinishAnimationDelay = 0.0f;
                }

                // Read from settings on each call, so a change made between popups shows when the
                // next one opens.
                ribbonRight.setTutorialEnabled(SettingsManager.getInstance().getTutorialOn());

                // Set before the timeline starts, so press ignores touches until
                // endTransitionListener clears it.
                transitioning = true;

                // The slide starts from x 1440 and tweens to getWidth() / 2 + 240. Calling the
                // overridden setPosition here also lays out the children for the current state.
                setPosition(1440f, getY() + getHeight() / 2);
                // Both images start hidden and unrotated on each call, so the 0.7 s fade and the
                // 360° turn replay from the same point. Both are animated whatever the state,
                // though draw shows at most one of them.
                patternImage.setAlpha(0f);
                patternImage.setOrigin(2.5f, 2.5f);
                patternImage.setRotation(0);
                failedImage.setAlpha(0f);
                failedImage.setOrigin(2.0f, 2.0f);
                failedImage.setRotation(0);
                // Zero origins set the point each button's scale tween grows from.
                menuButton.setOrigin(0, 0);
                resetButton.setOrigin(0, 0);
                nextOrCloseButton.setOrigin(0, 0);
                nextButton.setOrigin(0, 0);
                ribbonLeft.setOrigin(0, 0);
                // Collapses the settings ribbon so it opens closed.
                ribbonLeft.collapse();
                ribbonRight.setOrigin(0, 0);

                // Tween types: 0 = x, 2 = scale, 3 = rotation, 4 = alpha
                Timeline.createSequence().
                        beginParallel().
                        push(
                                ((Tween) Tween.to(this, 0, 0.7f).
                                        target(getWidth() / 2 + 240).
                                        delay(d)).
                                ease(Elastic.OUT.a(1.0f).p(0.6f))
                        ).
                        push(
                                ((Tween) Tween.to(patternImage, 2, 0.7f).
                                        delay(0.5f)).
                                        target(0.15f).
                                        ease(Expo.IN)
                        ).
                        push(
                                ((Tween) Tween.to(patternImage, 4, 0.7f).
                                        delay(0.5f)).
                                        target(1.0f).
                                        ease(Sine.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(patternImage, 3, 0.7f).
                                        delay(0.5f)).
                                        target(360f).
                                        ease(Sine.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(failedImage, 2, 0.7f).
                                        delay(0.5f)).
                                        target(0.12f).
                                        ease(Expo.IN)
                        ).
                        push(
                                ((Tween) Tween.to(failedImage, 4, 0.7f).
                                        delay(0.5f)).
                                        target(1.0f).
                                        ease(Sine.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(failedImage, 3, 0.7f).
                                        delay(0.5f)).
                                        target(360f).
                                        ease(Sine.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(menuButton, 2, 0.7f).
                                        target(1f).
                                        delay(levelFinishAnimationDelay + 0.5f + 0.2f)).
                                        ease(Elastic.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(resetButton, 2, 0.7f).
                                        target(1f).
                                        delay(levelFinishAnimationDelay + 0.5f + 0.26f)).
                                        ease(Elastic.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(nextOrCloseButton, 2, 0.7f).
                                        target(1f).
                                        delay(levelFinishAnimationDelay + 0.5f + 0.32f)).
                                        ease(Elastic.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(nextButton, 2, 0.7f).
                                        target(1f).
                                        delay(levelFinishAnimationDelay + 0.5f + 0.38f)).
                                        ease(Elastic.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(ribbonLeft, 2, 0.7f).
                                        target(1f).
                                        delay(levelFinishAnimationDelay + 0.5f + 0.44f)).
                                        ease(Elastic.OUT)
                        ).
                        push(
                                ((Tween) Tween.to(ribbonRight, 2, 0.7f).
                                        target(1f).
                                        delay(levelFinishAnimationDelay + 0.5f + 0.5f)).
                                        ease(Elastic.OUT)
                        ).
                        push((Tween) Tween.call(jingleListener).delay(0.5f)).
                        push((Tween) Tween.call(reset2SoundListener).delay(d + 0.0f)).
                        push((Tween) Tween.call(endTransitionListener).delay(d + 0.7f)).
                        push((Tween) Tween.call(clearReturnListener).delay(levelFinishAnimationDelay + 0.5f + 1.0f)).
                        end().
                        start(ServiceLocator.getInstance().getTweenManager());
        }

        /**
         * The popup's own sprite is drawn first and the menu, reset and ribbon controls last, so
         * they sit on top. Within each state, an item drawn later covers the one drawn before it.
         */
        @Override
        public void draw(Batch batch) {
                super.draw(batch);
                switch (state) {
                        case CLEAR:
                                titleText.draw(batch);
                                nextOrCloseButton.draw(batch);
                                clearedShadowImage.draw(batch);
                                patternImage.draw(batch);
                                effects.draw(batch);
                                break;

                        case FAIL:
                                titleText.draw(batch);
                                clearedShadowImage.draw(batch);
                                failedImage.draw(batch);
                                if (showNextButton) {
                                        nextButton.draw(batch);
                                }
                                break;

                        // Only PAUSE reaches this branch.
                        default:
                                pauseTitle.draw(batch);

                                nextOrCloseButton.draw(batch);
                                if (showNextButton) {
                                        nextButton.draw(batch);
                                }
                                break;
                }

                menuButton.draw(batch);
                resetButton.draw(batch);
                ribbonLeft.draw(batch);
                ribbonRight.draw(batch);
        }

        /**
         * The button row sits at y - 65. CLEAR and PAUSE space three buttons 130 apart, for
         * example x = 480 puts menu, reset and next at 350, 480 and 610. FAIL spaces only menu and
         * reset, at x - 70 and x + 60, because the next/close button is not drawn in that state.
         * The ribbons are not moved here, so they keep their constructor positions.
         */
        @Override
        public void setPosition(float x, float y) {
                super.setPosition(x, y);
                switch (state) {
                        case CLEAR:
                        case PAUSE:
                                menuButton.setPosition(x - 130, y + 100 - 165);
                                resetButton.setPosition(x, y + 100 - 165);
                                break;

                        case FAIL:
                                menuButton.setPosition(x - 70, y + 100 - 165);
                                resetButton.setPosition(x + 60, y + 100 - 165);
                                break;
                }
                nextOrCloseButton.setPosition(x + 130, y + 100 - 165);
                nextButton.setPosition(x + 420, y + 100 - 375 + 45);
                titleText.setPosition(x - 110, y + 20);
                pauseTitle.setPosition(x - 200, y + 27);
                patternImage.setPosition(x - 170, y + 1);
                failedImage.setPosition(x - 170, y + 1);
                clearedShadowImage.setPosition(x - 170, y + 1);
                effects.setPosition(x + 260, y + 254);
        }

        public PopupState getState() {
                return state;
        }

        /**
         * transitioning stays true until the sequence ends. The ribbons shrink to scale 0 over 0.7
         * s.
         */
        public void animateOut() {
                transitioning = true;

                ribbonLeft.collapse();
                // Snaps the popup to x = 240 + width before the 1.0 s slide out to x 2240, and
                // re-lays out the children.
                setPosition(240 + getWidth(), getY() + getHeight() / 2);

                // The end listener is pushed after end(), so it runs once the longest member of
                // the parallel block, the 1.0 s slide, has finished.
                Timeline.createSequence().
                        beginParallel().
                        push(Tween.to(this, 0, 1.0f).
                                target(2240f).
                                ease(Elastic.INOUT)
                        ).
                        push((Tween) Tween.call(reset1SoundListener).
                                delay(0.4f)
                        ).
                        push(Tween.to(ribbonLeft, 2, 0.7f).
                                target(0.0f).
                                ease(Elastic.OUT)
                        ).
                        push(Tween.to(ribbonRight, 2, 0.7f).
                                target(0.0f).
                                ease(Elastic.OUT)
                        ).
                        end().
                        push(Tween.call(endTransitionListener)).
                        start(ServiceLocator.getInstance().getTweenManager());
        }

        /**
         * Zoom must be read first, because the ribbon positions depend on screenScale and xOffset.
         * The positions given to the title texts are replaced on the next setPosition.
         */
        protected void initComponents(ScreenManager screenManager) {
                screenScale = screenManager.getBackdrop().getZoom();
                xOffset = 240.0f * screenManager.getBackdrop().getZoom() - 260;

                titleText = new TextActor("comicandyblack");
                titleText.setPosition(50, 567);
                titleText.setScale(0.92f);
                titleText.setText(ServiceLocator.getInstance().getProfile().getString("level_cleared"));

                pauseTitle = new TextActor("comicandyblack");
                pauseTitle.setPosition(40, 567);
                pauseTitle.setText(ServiceLocator.getInstance().getProfile().getString("level_paused"));

                menuButton = new MenuButton(110, 165);
                resetButton = new SlidingResetButton(240, 165);

                // Both start at the same point. setPosition later moves the skip button 290 right
                // and 210 below the next button.
                nextOrCloseButton = new NextButton(370, 165);
                nextButton = new SkipButton(370, 165);

                // The ribbons get their only position here, scaled by zoom so they keep their
                // place on screen when the backdrop zoom changes.
                ribbonLeft = new ExpandingSettingsButton(-180 * screenScale - xOffset, 420);
                ribbonRight = new TutorialToggleButton(-180 * screenScale - xOffset, 325);

                patternImage = new SpriteActor("level1", "patte", 0.0f, 17);
                patternImage.setOrigin(0.7f, 0.7f);

                failedImage = new SpriteActor("level1", "levelFailed", 0.0f, 17);
                failedImage.setOrigin(0.7f, 0.7f);

                clearedShadowImage = new SpriteActor("level1", "buttonLevelDoneShadow", 0.0f, -17);
                clearedShadowImage.setOrigin(0.7f, 0.7f);
                // Its alpha is not tweened in animateIn, so the shadow is drawn at 0.8 as soon as
                // its state shows it.
                clearedShadowImage.setAlpha(0.8f);

                effects = new KittyCounter(screenManager);
        }

        public boolean isTransitioning() {
                return transitioning;
        }

        /**
         * Each control runs its own hit test. The skip button is pressed only while it is shown,
         * so a hidden skip button is never armed.
         */
        public void press(float x, float y) {
                if (isTransitioning()) {
                        return;
                }

                menuButton.press(x, y);
                resetButton.press(x, y);
                nextOrCloseButton.press(x, y);
                if (showNextButton) {
                        nextButton.press(x, y);
                }
                ribbonLeft.press(x, y);
                ribbonRight.press(x, y);
        }

        /**
         * Does not check transitioning. The first button whose release reports a click wins, and
         * the later checks are skipped. The ribbons are released only when menu, reset and skip
         * all report no click. In FAIL, a release on the next/close button gives NONE.
         */
        public PopupAction handleClick(float x, float y) {
                if (menuButton.release(x, y)) {
                        effects.refreshLabel();
                        return PopupAction.MENU;
                }

                if (resetButton.release(x, y)) {
                        effects.refreshLabel();
                        return PopupAction.RESET;
                }

                if (nextButton.release(x, y)) {
                        effects.refreshLabel();
                        return PopupAction.NEXT;
                }

                ribbonLeft.release(x, y);
                ribbonRight.release(x, y);

                switch (state) {
                        case CLEAR:
                                if (nextOrCloseButton.release(x, y)) {
                                        effects.refreshLabel();
                                        return PopupAction.NEXT;
                                }
                                break;

                        case PAUSE:
                                if (nextOrCloseButton.release(x, y)) {
                                        return PopupAction.CLOSE;
                                }
                                break;
                }

                return PopupAction.NONE;
        }
}
