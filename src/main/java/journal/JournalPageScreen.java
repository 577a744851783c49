/*
 * Assembles the opening journal sequence from a page selection: PAGE1 covers the first two journal
 * pages, PAGE2 the last two, and PAGE1AND2 all four. buildLayout reads the selection, resets the
 * inherited lists and indices, then fills steps and dialogues in matching order. A later setPage
 * changes nothing until buildLayout runs again.
 */
package journal;

import com.badlogic.gdx.utils.Array;
import app.screen.ServiceLocator;
import app.screen.SequenceScreen;
import app.ui.CloseButton;
import app.ui.NextButton;

public class JournalPageScreen extends SequenceScreen {
    public enum Page { PAGE1, PAGE2, PAGE1AND2 }

    protected Page page;

    public JournalPageScreen(Page page) {
        super();
        setPage(page);
    }

    /**
     * Empties steps and dialogues and zeroes both indices without touching the buttons or the page
     * choice.
     */
    public void reset() {
        steps.clear();
        dialogues.clear();
        charIndex = 0;
        stepIndex = 0;
    }

    public Page getPage() {
        return page;
    }

    @Override
    public void buildLayout() {
        // x position shifts with the display scale
        nextButton = new NextButton(manager.getBackdrop().getZoom() * 665.0F - (manager.getBackdrop().getZoom() * 240.0F - 240.0F), 425.0F);
        // Same x as the next button: zoom*665 - (zoom*240 - 240) equals zoom*425 + 240, e.g. 665
        // at zoom 1.
        closeButton = new CloseButton(manager.getBackdrop().getZoom() * 665.0F - (manager.getBackdrop().getZoom() * 240.0F - 240.0F), -104.0F);
        steps.clear();
        dialogues.clear();
        charIndex = 0;
        stepIndex = 0;

        // Pages and dialogue groups are added in separate passes under the same conditions. PAGE1
        // or PAGE2 yields two of each, and PAGE1AND2 yields four of each, kept in page 1 to 4
        // order.
        if (getPage() == Page.PAGE1 || getPage() == Page.PAGE1AND2) {
            steps.add(new JournalPage("journalPage1", 200.0F, 107.0F, 6.0F));
            steps.add(new JournalPage("journalPage2", 216.0F, 112.0F, 2.0F));
        }

        if (getPage() == Page.PAGE2 || getPage() == Page.PAGE1AND2) {
            steps.add(new JournalPage("journalPage3", 200.0F, 107.0F, 3.0F));
            steps.add(new JournalPage("journalPage4", 210.0F, 107.0F, 1.0F));
        }

        if (getPage() == Page.PAGE1 || getPage() == Page.PAGE1AND2) {
            Array step1 = new Array();
            step1.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_1"));
            dialogues.add(step1);

            Array step2 = new Array();
            step2.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_2"));
            step2.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_3"));
            dialogues.add(step2);
        }

        if (getPage() == Page.PAGE2 || getPage() == Page.PAGE1AND2) {
            Array step3 = new Array();
            step3.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_4"));
            step3.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_5"));
            dialogues.add(step3);

            Array step4 = new Array();
            step4.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_6"));
            step4.add(ServiceLocator.getInstance().getDialogues().create("CINEMATIC_INTRO_7"));
            dialogues.add(step4);
        }
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
