/*
 * Builds a one-page closing journal sequence whose dialogue depends on the chosen ending. The
 * ending is read only inside buildLayout, so setEnding must come before buildLayout to take
 * effect.
 */
package journal;

import com.badlogic.gdx.utils.Array;
import app.screen.ServiceLocator;
import app.screen.SequenceScreen;
import app.ui.CloseButton;
import app.ui.NextButton;

public class EndingScreen extends SequenceScreen {
    public enum Ending { CANTALUS, MEGACITY, SPACESHIP, CAVE }

    protected Ending ending;

    public EndingScreen() {
        ending = Ending.CANTALUS;
    }

    /**
     * Clears the same lists and indices as buildLayout, but keeps the buttons and adds nothing
     * back.
     */
    public void reset() {
        steps.clear();
        dialogues.clear();
        charIndex = 0;
        stepIndex = 0;
    }

    public Ending getEnding() {
        return ending;
    }

    @Override
    public void buildLayout() {
        // x position shifts with the display scale
        nextButton = new NextButton(manager.getBackdrop().getZoom() * 665.0F - (manager.getBackdrop().getZoom() * 240.0F - 240.0F), 425.0F);
        // The formula works out to zoom*425 + 240, so zoom 1 gives 665 and zoom 2 gives 1090.
        closeButton = new CloseButton(manager.getBackdrop().getZoom() * 665.0F - (manager.getBackdrop().getZoom() * 240.0F - 240.0F), -104.0F);
        // Clearing first keeps a repeated build from stacking pages and dialogue onto the previous
        // ones.
        steps.clear();
        dialogues.clear();
        charIndex = 0;
        stepIndex = 0;

        // One page is always added, and a non-null ending adds one matching dialogue group, so
        // both lists hold one entry. A null ending matches no branch and leaves dialogues empty.
        steps.add(new JournalPage("journalPageWin", 200.0F, 107.0F, 6.0F));

        if (getEnding() == Ending.CANTALUS) {
            Array step = new Array();
            step.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_FINISH_CANTALUS"));
            dialogues.add(step);
        } else if (getEnding() == Ending.MEGACITY) {
            Array step = new Array();
            step.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_FINISH_MEGACITY"));
            dialogues.add(step);
        } else if (getEnding() == Ending.SPACESHIP) {
            Array step = new Array();
            step.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_FINISH_SPACESHIP"));
            dialogues.add(step);
        } else if (getEnding() == Ending.CAVE) {
            Array step = new Array();
            step.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_FINISH_CAVE"));
            dialogues.add(step);
        }
    }

    public void setEnding(Ending ending) {
        this.ending = ending;
    }
}
