/*
 * A one-page level pager with exactly two EasterLevelButton instances, built by overriding its
 * parent's page layout and refresh.
 */
package app.game.state;

import actors.PressableActor;
import app.screen.PlayerProfile;
import app.screen.ScreenManager;
import app.ui.EasterLevelButton;

public class SmallPremiumLevel extends PremiumLevel {

    public SmallPremiumLevel(ScreenManager game, int worldId) {
        // With one page, buildDecorations() makes nothing, so the popup and transition fields stay
        // null; the parent constructor calls this class's buildPages().
        super(game, worldId, 1, 2);
    }

    @Override
    protected void buildPages() {
        int levelId = 0;
        // Always builds two buttons, at x 90 and 390 and y 170, regardless of itemCount.
        for (int i = 0; i < 2; i++) {
            int stars = PlayerProfile.getInstance().getStars(this.worldId, levelId);
            EasterLevelButton next = new EasterLevelButton(i * 300 + 90, 170, levelId, stars < 1);
            next.setDone(stars == 2);
            this.pageItems.add(next);
            levelId++;
        }
    }

    @Override
    public void refreshItems() {
        int i = 0;
        for (PressableActor item : this.pageItems) {
            int stars = PlayerProfile.getInstance().getStars(this.worldId, i);
            ((EasterLevelButton) item).setSelected(stars < 1);
            ((EasterLevelButton) item).setDone(stars == 2);
            i++;
        }
    }
}
