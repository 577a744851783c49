/*
 * Lays out the level-select pager for one world across up to three pages. Pages one and two each
 * hold a 3 by 6 grid of level buttons, and page three holds four priced buttons with versus
 * artwork; building stops as soon as itemCount buttons exist. In world 2 without premium, the
 * third page gets transition sprites and two popup buttons, and touches on those items press the
 * popups; releasing a popup starts premium loading and a purchase restore. Star counts from the
 * player profile set each button's locked and done flags, both when built and in refreshItems().
 */
package app.game.state;

import actors.Actor;
import actors.LayerManager;
import actors.PressableActor;
import actors.SpriteActor;
import app.screen.MainMenuScreen;
import app.screen.PlayerProfile;
import app.screen.PremiumManager;
import app.screen.ScreenManager;
import app.ui.LevelButton;
import app.ui.PremiumPopup;

public class PremiumLevel extends LevelPager {

    /**
     * The three transition sprites exist only for world 2 without premium and stay null otherwise;
     * the popups exist whenever there are three pages.
     */
    protected SpriteActor transitionLeft, transitionCenter, transitionRight;
    protected PremiumPopup leftButton, rightButton;
    protected int worldId, itemCount;

    /**
     * buildPages() always adds the first button before checking itemCount, so pageItems.get(0)
     * below is present; viewX is set to that button's horizontal centre.
     */
    public PremiumLevel(ScreenManager game, int worldId, int pageCount, int itemCount) {
        super(game, pageCount);
        this.worldId = worldId;
        this.itemCount = itemCount;
        this.buildDecorations();
        this.buildPages();
        // Center first item on screen
        this.viewX = this.pageItems.get(0).getX() + this.pageItems.get(0).getWidth() / 2.0f;
        this.flingDistance = 2000.0f;
    }

    /**
     * Backgrounds go to the FOREGROUND layer and foregrounds to the UI layer, while level buttons
     * are added with plain addActor().
     */
    @Override
    public void addToScene() {
        this.state = ScrollState.NORMAL;
        for (Actor a : this.backgrounds) {
            this.game.getBackdrop().addActorToLayer(a, LayerManager.Layer.FOREGROUND);
        }
        for (Actor a : this.foregrounds) {
            this.game.getBackdrop().addActorToLayer(a, LayerManager.Layer.UI);
        }
        for (PressableActor a : this.pageItems) {
            this.game.getBackdrop().addActor(a);
        }
        for (SpriteActor a : this.shadows) {
            this.game.getBackdrop().addActorToLayer(a, LayerManager.Layer.UI);
        }
        this.game.getBackdrop().addActorToLayer(this.pageIndicator, LayerManager.Layer.UI);
    }

    @Override
    protected void buildPages() {
        // levelId counts every button made, across pages. Grid positions step 150 units: page one
        // runs x from -137 to 613 and page two from 823 to 1573, a 960-unit shift, with rows at y
        // 20, 170 and 320. With itemCount 20, page one fills 18 buttons and page two stops after
        // two.
        int levelId = 0;
        // First page
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 6; j++) {
                int stars = PlayerProfile.getInstance().getStars(this.worldId, levelId);
                // The fourth argument is true when the level has no stars yet; exactly two stars
                // marks it done.
                LevelButton next = new LevelButton(j * 150 - 137, i * 150 + 20, levelId, stars < 1);
                next.setDone(stars == 2);
                this.pageItems.add(next);
                levelId++;
                if (itemCount <= levelId) {
                    return;
                }
            }
        }
        if (pageCount >= 2) {
            // Second page
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 6; j++) {
                    int stars = PlayerProfile.getInstance().getStars(this.worldId, levelId);
                    LevelButton next = new LevelButton(j * 150 + 823, i * 150 + 20, levelId, stars < 1);
                    next.setDone(stars == 2);
                    this.pageItems.add(next);
                    levelId++;
                    if (itemCount <= levelId) {
                        return;
                    }
                }
            }
        }
        // Page three is only reached with levelId at 36, because a smaller itemCount returns
        // earlier. Its 2 by 2 grid sits at x 1960 and 2340, y 40 and 240; each button shows
        // levelId minus 36, so ids 0 to 3, while stars are read for levels 36 to 39.
        if (pageCount >= 3) {
            // Third page
            int stars;
            int counter = 0;
            LevelButton next;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    int price = 0;
                    // The k-th button's price is this world's star cost at level 17, 23, 29 or 35,
                    // in that order.
                    switch (counter) {
                        case 0:
                            price = PlayerProfile.getInstance().getStarCost(worldId, 17);
                            break;
                        case 1:
                            price = PlayerProfile.getInstance().getStarCost(worldId, 23);
                            break;
                        case 2:
                            price = PlayerProfile.getInstance().getStarCost(worldId, 29);
                            break;
                        default:
                            price = PlayerProfile.getInstance().getStarCost(worldId, 35);
                            break;
                    }
                    stars = PlayerProfile.getInstance().getStars(this.worldId, levelId);
                    next = new LevelButton(j * 380 + 1960, i * 200 + 40, levelId - 36, stars < 1, price);
                    next.setDone(stars == 2);
                    this.pageItems.add(next);
                    levelId++;
                    counter++;
                    if (itemCount <= levelId) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void buildDecorations() {
        // Decorations are made only for three-page pagers.
        if (pageCount >= 3) {
            SpriteActor vsSprite = new SpriteActor("gamePack", "versus", 2150, 160);
            vsSprite.setOrigin(0.3f, 0.3f);
            vsSprite.setAlpha(0.7f);
            this.foregrounds.add(vsSprite);

            SpriteActor leftStage = new SpriteActor("gamePack", "armyKittyVersus", 1800, 360);
            leftStage.setOrigin(0.5f, 0.5f);
            this.foregrounds.add(leftStage);

            SpriteActor rightStage = new SpriteActor("gamePack", "superKittyVersus", 2500, 380);
            rightStage.setOrigin(0.5f, 0.5f);
            this.foregrounds.add(rightStage);

            leftButton = new PremiumPopup(1200, 470);
            rightButton = new PremiumPopup(2160, 470);

            if (this.worldId == 2 && !PremiumManager.getInstance().isPremium()) {
                this.transitionLeft = new SpriteActor("gamePack", "transition", 1200, 420) {
                    // getRotation() always reports 90 for these sprites.
                    @Override
                    public float getRotation() {
                        return 90;
                    }
                };
                this.transitionCenter = new SpriteActor("gamePack", "transition", 2160, 420) {
                    @Override
                    public float getRotation() {
                        return 90;
                    }
                };
                this.transitionRight = new SpriteActor("gamePack", "transition", 3120, 420) {
                    @Override
                    public float getRotation() {
                        return 90;
                    }
                };
                this.transitionLeft.setOrigin(3.0f, 3.0f);
                this.transitionLeft.setAlpha(0.5f);
                this.transitionCenter.setOrigin(3.0f, 3.0f);
                this.transitionCenter.setAlpha(0.5f);
                this.transitionRight.setOrigin(3.0f, 3.0f);
                this.transitionRight.setAlpha(0.5f);

                this.backgrounds.add(transitionLeft);
                this.backgrounds.add(transitionCenter);
                this.backgrounds.add(transitionRight);
                // The popups join the scene only in this branch; transitions go to backgrounds and
                // popups to foregrounds.
                this.foregrounds.add(leftButton);
                this.foregrounds.add(rightButton);
            }
        }
    }

    /**
     * Records the drag start and presses items at the touch point. In world 2 without premium,
     * each item from index 18 on presses both popups instead of itself, so with 40 items the
     * popups are pressed 22 times per touch.
     */
    @Override
    public void beginScroll(float x, float y) {
        this.state = ScrollState.SCROLLING;
        this.scrollOffset = x;
        scrollStart = x;
        int counter = 0;
        for (PressableActor page : pageItems) {
            if (worldId == 2 && counter >= 18 && !PremiumManager.getInstance().isPremium()) {
                leftButton.press(x, y);
                rightButton.press(x, y);
            } else {
                page.press(x, y);
            }
            counter++;
        }
    }

    @Override
    public int pageAt(float x, float y) {
        int result = super.pageAt(x, y);
        // The || stops at the left popup, so when it releases, the right one is not asked. A popup
        // release hides this pager, moves the menu to PREMIUM_LOADING and asks PremiumManager to
        // restore purchases; the superclass page index is still returned.
        if (pageCount >= 3 && (leftButton.release(x, y) || rightButton.release(x, y))) {
            this.state = ScrollState.SCROLLING;
            removeFromScene();
            game.getMainMenu().setPhase(MainMenuScreen.Phase.PREMIUM_LOADING);
            game.getMainMenu().showCurrentPhase();
            PremiumManager.getInstance().restorePurchases();
        }
        return result;
    }

    @Override
    public void removeFromScene() {
        // Besides what the superclass removes, the page-three decoration actors are taken out by
        // reference.
        super.removeFromScene();
        this.game.getBackdrop().removeActor(transitionLeft);
        this.game.getBackdrop().removeActor(transitionCenter);
        this.game.getBackdrop().removeActor(transitionRight);
        this.game.getBackdrop().removeActor(leftButton);
        this.game.getBackdrop().removeActor(rightButton);
    }

    /**
     * Picks the page to show. Any 1-star level among 0-17 keeps page 1. Otherwise a 1-star level
     * among 18-35 gives page 2. Despite its name, page1stars counts 2-star levels on both pages.
     * When all 36 have 2 stars and getLevelStars is not 40, page 3 wins. For example, 36 such
     * levels with a count of 38 give page 3.
     */
    public void updateStatus() {
        int targetPage = 1;
        boolean hasDone = false;
        int page1stars = 0;
        for (int i = 0; i < 18; i++) {
            if (PlayerProfile.getInstance().getStars(this.worldId, i) == 1) {
                hasDone = true;
            }
            if (PlayerProfile.getInstance().getStars(this.worldId, i) == 2) {
                page1stars++;
            }
        }
        if (!hasDone) {
            for (int i = 18; i < 36; i++) {
                if (PlayerProfile.getInstance().getStars(this.worldId, i) == 1) {
                    targetPage = 2;
                }
                if (PlayerProfile.getInstance().getStars(this.worldId, i) == 2) {
                    page1stars++;
                }
            }

            // For example, with all 36 levels at two stars and a level-star count of 40, the page
            // stays 1.
            if (page1stars == 36 && PlayerProfile.getInstance().getLevelStars(worldId) != 40) {
                targetPage = 3;
            }
        }
        showPage(targetPage);
    }

    public void showPremiumItems() {
        // Makes the actors visible only when premium; the null checks cover pagers where those
        // actors were never built.
        if (PremiumManager.getInstance().isPremium()) {
            if (transitionLeft != null) transitionLeft.setVisible(true);
            if (transitionCenter != null) transitionCenter.setVisible(true);
            if (transitionRight != null) transitionRight.setVisible(true);
            if (leftButton != null) leftButton.setVisible(true);
            if (rightButton != null) rightButton.setVisible(true);
        }
    }

    /**
     * Item index i equals the levelId used in buildPages, so every button re-reads its own star
     * count and applies the same no-star and two-star rules.
     */
    public void refreshItems() {
        int i = 0;
        for (PressableActor item : this.pageItems) {
            int stars = PlayerProfile.getInstance().getStars(this.worldId, i);
            item.setSelected(stars < 1);
            ((LevelButton) item).setDone(stars == 2);
            i++;
        }
    }
}
