/*
 * Lays out a row of level pages 960 px apart, lets the player drag them sideways, snaps them onto
 * a page after release, and can animate a jump to a chosen page. Subclasses fill pageItems,
 * backgrounds and foregrounds through buildPages and buildDecorations, and every horizontal move
 * shifts those three lists together while the dots, indicator and arrows stay put. Input calls
 * beginScroll, then dragTo, then pageAt, and update, called each frame, acts on the shared state:
 * it steps a goto or a snap, then shows or hides the arrows. Item 0's x plus half its width,
 * compared against viewX, tells which page is showing.
 */
package app.game.state;

import com.badlogic.gdx.utils.Array;

import actors.Actor;
import actors.LayerManager;
import actors.Offsets;
import actors.PressableActor;
import actors.SpriteActor;

import app.screen.ScreenManager;
import app.screen.ServiceLocator;

import com.badlogic.gdx.Gdx;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import aurelienribon.tweenengine.equations.Cubic;

/**
 * Subclasses must put at least one item in pageItems before update, computeSnapOffset or stepGoto
 * run, since all three read item 0.
 */
public abstract class LevelPager{
    
    /**
     * NORMAL is idle, beginScroll sets SCROLLING, pageAt sets SCROLLING_ENDED so update snaps, and
     * startGoto sets GOTO so update steps toward targetPage; showPage, addToScene and the end of a
     * snap or goto return it to NORMAL.
     */
    public enum ScrollState {
        NORMAL,
        SCROLLING,
        SCROLLING_ENDED,
        GOTO
    }
    
    /**
     * One shadow dot per page, built once in the constructor; showPage neither clears nor rebuilds
     * them.
     */
    protected Array<SpriteActor> shadows;
    /**
     * Item 0 is the reference for which page is shown, and pageAt returns indexes in this order.
     */
    protected Array<PressableActor> pageItems;
    protected Array<Actor> foregrounds;
    protected Array<Actor> backgrounds;
    protected ScrollState state;
    /**
     * 1-based page now aligned; a completed snap changes it by exactly one.
     */
    protected int currentPage;
    protected int targetPage;
    protected int pageCount;
    /**
     * X of the leftmost page dot; each later page's dot sits 60 px further right.
     */
    protected float dotStartX;
    /**
     * X of the last drag event, so each dragTo shifts only by the distance since the previous one.
     */
    protected float scrollOffset;
    /**
     * X where the current drag began, used to decide when the drag has gone far enough to cancel
     * presses.
     */
    protected float scrollStart;
    /**
     * Per-frame shift chosen by computeSnapOffset and applied by update to the three page lists.
     */
    protected float snapOffset;
    protected SpriteActor pageIndicator;
    protected SpriteActor leftArrow;
    protected SpriteActor rightArrow;
    protected ScreenManager game;
    /**
     * Page n is aligned when item 0's x plus half its width equals viewX - (n-1)*960, so viewX is
     * that value for page 1.
     */
    protected float viewX;
    /**
     * Rate passed to Offsets.linearOffset during a goto, lower than the 3500 used for snapping.
     */
    protected float flingDistance;
    
    public LevelPager(ScreenManager game, int pageCount) {
        this.flingDistance = 2000.0F;
        this.game = game;
        this.pageCount = pageCount;
        this.backgrounds = new Array();
        this.foregrounds = new Array();
        this.pageItems = new Array();
        this.shadows = new Array();
        this.dotStartX = 240.0F;
        // Center the row of page dots (60 px apart) around x = 240
        if (this.pageCount % 2 == 0) {
            // Even count: for 4 pages, 210 - 1*60 = 150 gives dots at 150, 210, 270 and 330, whose
            // midpoint is 240.
            this.dotStartX = (float)(210 - (this.pageCount / 2 - 1) * 60);
        }
        else {
            // Odd count: for 3 pages, 240 - 1*60 = 180 gives dots at 180, 240 and 300, so the
            // middle dot lands on 240.
            this.dotStartX = (float)(240 - this.pageCount / 2 * 60);
        }
        for (int i = 0; i < this.pageCount; ++i) {
            this.shadows.add(new SpriteActor("level1", "rondShadow", this.dotStartX + i * 60, 420.0f) {
                @Override
                public float getOriginX() {
                    return 0.2f;
                }
                
                @Override
                public float getOriginY() {
                    return 0.2f;
                }
            });
        }
        // The indicator starts over the first dot; showPage and page changes move it in steps of
        // 60.
        this.pageIndicator = new SpriteActor("level1", "rond", this.dotStartX, 420.0f) {
            @Override
            public float getOriginX() {
                return 0.25f;
            }
            
            @Override
            public float getOriginY() {
                return 0.25f;
            }
        };
        this.currentPage = 1;
        (this.leftArrow = new SpriteActor("level1", "flecheGauche", -217.0f, 170.0f)).setOrigin(0.6f, 0.6f);
        this.leftArrow.setAlpha(0.0f);
        (this.rightArrow = new SpriteActor("level1", "flecheDroite", 695.0f, 170.0f)).setOrigin(0.6f, 0.6f);
        this.rightArrow.setAlpha(0.0f);
    }
    
    protected abstract void buildPages();
    
    protected abstract void buildDecorations();
    
    // After a drag ends, moves the pages toward the nearest page boundary (pages are 960 px wide);
    // a drag of more than 200 px past the current page switches to the neighbouring page.
    protected void computeSnapOffset() {
        // Reset first so that when no case below matches, update applies no shift this frame.
        this.snapOffset = 0.0f;
        PressableActor first = (PressableActor)this.pageItems.get(0);
        // Call p item 0's x plus half its width. On page 1, p right of viewX means the drag went
        // past the first page. This case is tested before the 200 px case so page 1 never steps to
        // page 0.
        if (first.getX() + first.getWidth() / 2.0f > this.viewX && this.currentPage == 1) {
            float target = first.getX() + first.getWidth() / 2.0f;
            target = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), target, -3500.0f);
            if (target < this.viewX) {
                target = this.viewX;
                this.state = ScrollState.NORMAL;
            }
            this.snapOffset = target - (first.getX() + first.getWidth() / 2.0f);
            return;
        }
        // In the same way, a drag past the last page is pulled back rather than advanced beyond
        // pageCount.
        if (first.getX() + first.getWidth() / 2.0f < this.viewX - (this.currentPage - 1) * 960 && this.currentPage == this.pageCount) {
            float target = first.getX() + first.getWidth() / 2.0f;
            target = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), target, 3500.0f);
            if (target > this.viewX - (this.currentPage - 1) * 960) {
                target = this.viewX - (this.currentPage - 1) * 960;
                this.state = ScrollState.NORMAL;
            }
            this.snapOffset = target - (first.getX() + first.getWidth() / 2.0f);
            return;
        }
        // Dragged more than 200 px right of the aligned position: slide right until the previous
        // page is aligned. Example: viewX 240 on page 2 aligns at -720; p at -400 exceeds -520, so
        // p heads for 240.
        if (first.getX() + first.getWidth() / 2.0f > this.viewX - (this.currentPage - 1) * 960 + 200.0f) {
            float target = first.getX() + first.getWidth() / 2.0f;
            target = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), target, 3500.0f);
            // On reaching the goal, clamp so it is not overshot, end the snap and count one page
            // back.
            if (target > this.viewX - (this.currentPage - 2) * 960) {
                target = this.viewX - (this.currentPage - 2) * 960;
                this.state = ScrollState.NORMAL;
                --this.currentPage;
                // Moves the indicator one 60 px dot left, passing x plus half its width as the
                // items' repositioning does.
                this.pageIndicator.setPosition(this.pageIndicator.getX() + this.pageIndicator.getWidth() / 2.0f - 60.0f, 220.0f);
            }
            this.snapOffset = target - (first.getX() + first.getWidth() / 2.0f);
            return;
        }
        // Mirror of the case above: more than 200 px left moves on to the next page and the
        // indicator one dot right.
        if (first.getX() + first.getWidth() / 2.0f < this.viewX - (this.currentPage - 1) * 960 - 200.0f) {
            float target = first.getX() + first.getWidth() / 2.0f;
            target = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), target, -3500.0f);
            if (target < this.viewX - this.currentPage * 960) {
                target = this.viewX - this.currentPage * 960;
                this.state = ScrollState.NORMAL;
                ++this.currentPage;
                this.pageIndicator.setPosition(this.pageIndicator.getX() + this.pageIndicator.getWidth() / 2.0f + 60.0f, 220.0f);
            }
            this.snapOffset = target - (first.getX() + first.getWidth() / 2.0f);
            return;
        }
        // Within 200 px: spring back to the current page from whichever side p lies on.
        if (first.getX() + first.getWidth() / 2.0f < this.viewX - (this.currentPage - 1) * 960) {
            float target = first.getX() + first.getWidth() / 2.0f;
            target = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), target, 3500.0f);
            if (target > this.viewX - (this.currentPage - 1) * 960) {
                target = this.viewX - (this.currentPage - 1) * 960;
                this.state = ScrollState.NORMAL;
            }
            this.snapOffset = target - (first.getX() + first.getWidth() / 2.0f);
            return;
        }
        if (first.getX() + first.getWidth() / 2.0f > this.viewX - (this.currentPage - 1) * 960) {
            float target = first.getX() + first.getWidth() / 2.0f;
            target = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), target, -3500.0f);
            if (target < this.viewX - (this.currentPage - 1) * 960) {
                target = this.viewX - (this.currentPage - 1) * 960;
                this.state = ScrollState.NORMAL;
            }
            this.snapOffset = target - (first.getX() + first.getWidth() / 2.0f);
            return;
        }
        // p sits exactly on the aligned position, so nothing moves.
        this.state = ScrollState.NORMAL;
    }
    
    // While idle the arrows pulse; they are hidden on the first/last page and while scrolling.
    protected void updateArrows() {
        // Arrows are shown only while idle.
        if (this.state == ScrollState.NORMAL) {
            if (this.currentPage != 1) {
                // The layer check stops an arrow from being added twice and from gaining another
                // endless tween every frame.
                if (!this.game.getBackdrop().getLayer(LayerManager.Layer.NORMAL).contains(this.leftArrow, true)) {
                    this.game.getBackdrop().addActorToLayer(this.leftArrow, LayerManager.Layer.NORMAL);
                    // Restart from transparent, then run a tween of type 4 for 0.6 s toward 0.3
                    // with Cubic.OUT, repeated forever by repeat(-1).
                    this.leftArrow.setAlpha(0.0f);
                    ((Timeline) Timeline.createSequence().push(((Tween) Tween.to(this.leftArrow, 4, 0.6f).target(0.3f).delay(0.0f)).ease(Cubic.OUT)).repeat(-1, 0.0f))
                            .start(ServiceLocator.getInstance().getTweenManager());
                }
            }
            else {
                this.game.getBackdrop().removeActor(this.leftArrow);
                // Killing the tween stops the endless repeat once the arrow leaves the backdrop.
                ServiceLocator.getInstance().getTweenManager().killTarget(this.leftArrow);
            }
            if (this.currentPage != this.pageCount) {
                if (!this.game.getBackdrop().getLayer(LayerManager.Layer.NORMAL).contains(this.rightArrow, true)) {
                    this.game.getBackdrop().addActorToLayer(this.rightArrow, LayerManager.Layer.NORMAL);
                    this.rightArrow.setAlpha(0.0f);
                    ((Timeline) Timeline.createSequence().push(((Tween) Tween.to(this.rightArrow, 4, 0.6f).target(0.3f).delay(0.0f)).ease(Cubic.OUT)).repeat(-1, 0.0f))
                            .start(ServiceLocator.getInstance().getTweenManager());
                }
            }
            else {
                this.game.getBackdrop().removeActor(this.rightArrow);
                ServiceLocator.getInstance().getTweenManager().killTarget(this.rightArrow);
            }
        }
        else {
            // During any scroll, snap or goto both arrows are removed; they come back with a fresh
            // tween on the next NORMAL frame.
            this.game.getBackdrop().removeActor(this.leftArrow);
            this.game.getBackdrop().removeActor(this.rightArrow);
            ServiceLocator.getInstance().getTweenManager().killTarget(this.leftArrow);
            ServiceLocator.getInstance().getTweenManager().killTarget(this.rightArrow);
        }
    }
    
    /**
     * Only records the goal; update moves the pages frame by frame through stepGoto, and dragTo
     * and pageAt ignore input until it ends.
     */
    public void startGoto(int page) {
        this.targetPage = page;
        this.state = ScrollState.GOTO;
    }
    
    /**
     * Rebuilds the pages and jumps straight to a page without animation.
     */
    public void showPage(int page) {
        this.state = ScrollState.NORMAL;
        // The old actors must leave the backdrop before the lists are cleared, or nothing would be
        // left to remove them.
        this.removeFromScene();
        this.pageItems.clear();
        this.backgrounds.clear();
        this.foregrounds.clear();
        // Subclasses refill the three cleared lists; shadows were not cleared, and addToScene adds
        // them back.
        this.buildPages();
        this.buildDecorations();
        this.addToScene();
        for (final Object o : this.pageItems) {
            final PressableActor item = (PressableActor) o;
            // Shifts by -(page-1)*960, since the +240 and -240 cancel; for page 3 every actor
            // moves 1920 px left.
            item.setPosition(item.getX() + item.getWidth() / 2.0f + 240.0f - (page - 1) * 960 - 240.0f, item.getY() + item.getHeight() / 2.0f);
        }
        for (final Object o : this.backgrounds) {
            final Actor s = (Actor) o;
            s.setPosition(s.getX() + s.getWidth() / 2.0f + 240.0f - (page - 1) * 960 - 240.0f, s.getY() + s.getHeight() / 2.0f);
        }
        for (final Object o : this.foregrounds) {
            final Actor s = (Actor) o;
            s.setPosition(s.getX() + s.getWidth() / 2.0f + 240.0f - (page - 1) * 960 - 240.0f, s.getY() + s.getHeight() / 2.0f);
        }
        // Puts the indicator on that page's dot; for page 3 that is dotStartX + 120.
        this.pageIndicator.setPosition(this.dotStartX + (page - 1) * 60, 220.0f);
        this.currentPage = page;
    }
    
    // Moves all pages one frame toward targetPage and returns the applied shift.
    protected float stepGoto() {
        // Uses the same alignment rule as computeSnapOffset, with targetPage in place of
        // currentPage.
        final PressableActor first = (PressableActor)this.pageItems.get(0);
        float offset;
        // A lower target page means the pages move right, so p grows at flingDistance. Example:
        // viewX 240, current 3, target 1 starts p at 240 - 1920 = -1680 and moves it toward 240.
        if (this.targetPage < this.currentPage) {
            offset = first.getX() + first.getWidth() / 2.0f;
            offset = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), offset, this.flingDistance);
            // Clamp at the goal and finish in one step: state, currentPage and the indicator jump
            // to the target together, even across several pages.
            if (offset > this.viewX - (this.targetPage - 1) * 960) {
                offset = this.viewX - (this.targetPage - 1) * 960;
                this.state = ScrollState.NORMAL;
                this.currentPage = this.targetPage;
                this.pageIndicator.setPosition(this.dotStartX + (this.targetPage - 1) * 60, 220.0f);
            }
            // Turns the new p into the shift from the old one, which is applied to every list
            // below.
            offset -= first.getX() + first.getWidth() / 2.0f;
        }
        else if (this.targetPage > this.currentPage) {
            offset = first.getX() + first.getWidth() / 2.0f;
            offset = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), offset, -this.flingDistance);
            if (offset < this.viewX - (this.targetPage - 1) * 960) {
                offset = this.viewX - (this.targetPage - 1) * 960;
                this.state = ScrollState.NORMAL;
                this.currentPage = this.targetPage;
                this.pageIndicator.setPosition(this.dotStartX + (this.targetPage - 1) * 60, 220.0f);
            }
            offset -= first.getX() + first.getWidth() / 2.0f;
        }
        else {
            // The target is already the current page: end at once with no shift.
            this.state = ScrollState.NORMAL;
            offset = 0.0f;
        }
        for (final Object o : this.pageItems) {
            final PressableActor item = (PressableActor) o;
            item.setPosition(item.getX() + item.getWidth() / 2.0f + offset, item.getY() + item.getHeight() / 2.0f);
        }
        for (final Object o : this.backgrounds) {
            final Actor s = (Actor) o;
            s.setPosition(s.getX() + s.getWidth() / 2.0f + offset, s.getY() + s.getHeight() / 2.0f);
        }
        for (final Object o : this.foregrounds) {
            final Actor s = (Actor) o;
            s.setPosition(s.getX() + s.getWidth() / 2.0f + offset, s.getY() + s.getHeight() / 2.0f);
        }
        return offset;
    }
    
    /**
     * Also resets state to NORMAL; the arrows are left to updateArrows.
     */
    public void addToScene() {
        this.state = ScrollState.NORMAL;
        // Backgrounds go to BACKGROUND and foregrounds to UI; items, shadows and the indicator go
        // to NORMAL.
        for (final Object o : this.backgrounds) {
            final Actor s = (Actor) o;
            this.game.getBackdrop().addActorToLayer(s, LayerManager.Layer.BACKGROUND);
        }
        for (final Object o : this.foregrounds) {
            final Actor s = (Actor) o;
            this.game.getBackdrop().addActorToLayer(s, LayerManager.Layer.UI);
        }
        for (final Object o : this.pageItems) {
            final PressableActor item = (PressableActor) o;
            this.game.getBackdrop().addActorToLayer(item, LayerManager.Layer.NORMAL);
        }
        for (final Object o : this.shadows) {
            final SpriteActor d = (SpriteActor) o;
            this.game.getBackdrop().addActorToLayer(d, LayerManager.Layer.NORMAL);
        }
        this.game.getBackdrop().addActorToLayer(this.pageIndicator, LayerManager.Layer.NORMAL);
    }
    
    /**
     * Starts a drag at x: the start and the last-seen x are both set to it, and every item
     * receives the press. Update moves nothing while SCROLLING.
     */
    public void beginScroll(final float x, final float y) {
        this.state = ScrollState.SCROLLING;
        this.scrollStart = (this.scrollOffset = x);
        for (final Object o : this.pageItems) {
            final PressableActor item = (PressableActor) o;
            item.press(x, y);
        }
    }
    
    /**
     * Called on release. Unless a goto is running, it ends the drag so update starts snapping. It
     * returns the index of the first item whose release reports true and which is not selected, or
     * -1; items after that match receive no release.
     */
    public int pageAt(final float x, final float y) {
        if (this.state != ScrollState.GOTO) {
            this.state = ScrollState.SCROLLING_ENDED;
            int n = 0;
            for (final Object o : this.pageItems) {
                final PressableActor item = (PressableActor) o;
                if (item.release(x, y) && !item.isSelected()) {
                    return n;
                }
                ++n;
            }
        }
        return -1;
    }
    
    /**
     * Takes every actor off the backdrop and stops the arrow tweens, but keeps the lists so
     * addToScene can put them back.
     */
    public void removeFromScene() {
        for (final Object o : this.pageItems) {
            final PressableActor item = (PressableActor) o;
            this.game.getBackdrop().removeActor(item);
        }
        for (final Object o : this.shadows) {
            final SpriteActor s = (SpriteActor) o;
            this.game.getBackdrop().removeActor(s);
        }
        for (final Object o : this.backgrounds) {
            final Actor s2 = (Actor) o;
            this.game.getBackdrop().removeActor(s2);
        }
        for (final Object o : this.foregrounds) {
            final Actor s2 = (Actor) o;
            this.game.getBackdrop().removeActor(s2);
        }
        this.game.getBackdrop().removeActor(this.pageIndicator);
        this.game.getBackdrop().removeActor(this.leftArrow);
        this.game.getBackdrop().removeActor(this.rightArrow);
        ServiceLocator.getInstance().getTweenManager().killTarget(this.leftArrow);
        ServiceLocator.getInstance().getTweenManager().killTarget(this.rightArrow);
    }
    
    /**
     * Call once per frame. A goto or a snap shifts the pages first, then the arrows are refreshed
     * and each item is updated with the frame delta.
     */
    public void update() {
        if (this.state == ScrollState.GOTO) {
            this.stepGoto();
        }
        else if (this.state == ScrollState.SCROLLING_ENDED) {
            // A snap that finishes sets NORMAL inside computeSnapOffset, yet the clamped last
            // shift is still applied below in the same frame.
            this.computeSnapOffset();
            // Shadows, indicator and arrows are not in these lists, so they stay fixed while the
            // pages move.
            for (final Object o : this.pageItems) {
                final PressableActor item = (PressableActor) o;
                item.setPosition(item.getX() + item.getWidth() / 2.0f + this.snapOffset, item.getY() + item.getHeight() / 2.0f);
            }
            for (final Object o : this.backgrounds) {
                final Actor s = (Actor) o;
                s.setPosition(s.getX() + s.getWidth() / 2.0f + this.snapOffset, s.getY() + s.getHeight() / 2.0f);
            }
            for (final Object o : this.foregrounds) {
                final Actor s = (Actor) o;
                s.setPosition(s.getX() + s.getWidth() / 2.0f + this.snapOffset, s.getY() + s.getHeight() / 2.0f);
            }
        }
        this.updateArrows();
        for (final Object o : this.pageItems) {
            final PressableActor item = (PressableActor) o;
            item.update(Gdx.graphics.getDeltaTime());
        }
    }
    
    /**
     * Accepted in every state but GOTO.
     */
    public void dragTo(final float x, final float y) {
        if (this.state != ScrollState.GOTO) {
            for (final Object o : this.pageItems) {
                final PressableActor item = (PressableActor) o;
                // Shift by the distance since the previous event: with a press at 300 and events
                // at 320 and 350, the pages move 20 and then 30.
                item.setPosition(item.getX() + item.getWidth() / 2.0f + (x - this.scrollOffset), item.getY() + item.getHeight() / 2.0f);
            }
            for (final Object o : this.backgrounds) {
                final Actor s = (Actor) o;
                s.setPosition(s.getX() + s.getWidth() / 2.0f + (x - this.scrollOffset), s.getY() + s.getHeight() / 2.0f);
            }
            for (final Object o : this.foregrounds) {
                final Actor s = (Actor) o;
                s.setPosition(s.getX() + s.getWidth() / 2.0f + (x - this.scrollOffset), s.getY() + s.getHeight() / 2.0f);
            }
            this.scrollOffset = x;
            // A drag longer than 50 px cancels any pending press on the items
            if (Math.abs(this.scrollStart - x) > 50.0f) {
                // The distance is measured from scrollStart, not from the last event, so once a
                // drag passes 50 px every later event resets the items again.
                for (final Object o : this.pageItems) {
                    final PressableActor item = (PressableActor) o;
                    item.reset();
                }
            }
        }
    }
}
