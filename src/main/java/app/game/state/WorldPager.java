/*
 * Scrolls the world-select pages sideways: each frame the four LevelDoneDialogs and every
 * background actor move by one shared delta, and the first dialog's centre, compared with viewX,
 * tells where the pager is, with page p resting at viewX - (p-1)*960. Once scrolling has ended,
 * update() bounces back at either end, moves one page once a drag passes 200 units and otherwise
 * snaps back. It then shows or hides the arrows, updates the dialogs and blends nebula colour and
 * background alpha between the two nearest pages. The shared space background drifts a tenth of
 * each scroll.
 */
package app.game.state;

import actors.EntityFactory;
import actors.LayerManager;
import actors.Offsets;
import actors.PressableActor;
import actors.SpriteActor;
import actors.TextActor;
import actors.Actor;
import app.game.cats.BubbleBackground;
import app.screen.PlayerProfile;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import app.ui.LevelDoneDialog;
import com.badlogic.gdx.Gdx;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;

public class WorldPager extends LevelPager {
	protected SpriteActor cantalusPlanet;
	protected SpriteActor previousPlanet;
	protected SpriteActor easterEggPlanetOn;
	
	protected SpriteActor megacityPlanet;
	protected SpriteActor spaceshipPlanet;
	protected SpriteActor caveEntrance;
	protected SpriteActor planet4Near;
	protected SpriteActor easterEggPlanet;
	protected TextActor comingSoonLabel;
	protected SpriteActor planet4Far;
	/**
	 * Written by every update() from the colour tables and read through the getters; 0 until the
	 * first update().
	 */
	protected float nebulaRed; 
	protected float nebulaGreen; 
	protected float nebulaBlue;
	/**
	 * The colour tables run from right to left across the scroll: at rest, index 4 is page 1, 3 is
	 * page 2, 2 is page 3 and 1 is page 4. Indices 0 and 5 are only blended toward when dragging
	 * past the ends. update() reads all six entries, so each table must keep six values.
	 */
	protected float[] redLevels = {0.f, 0.3f, 0.f, 0.9f, 0.04f, 0.f};
	protected float[] greenLevels = {0.f, 0.17f, 0.f, 0.47f, 0.35f, 0.f};
	protected float[] blueLevels = {0.f, 0.08f, 0.f, 0.08f, 0.65f, 0.f};
	protected float[] alphaLevels = {0.7f, 0.f, 0.9f, 0.f, 0.f, 0.7f};
	
protected boolean bonusUnlocked = false;
	
	/**
	 * Its alpha is rewritten every frame from alphaLevels, and it drifts with each scroll step.
	 */
	protected BubbleBackground spaceBackground;


	public WorldPager(ScreenManager game) {
		// Four pages, one per dialog added in buildPages().
		super(game, 4);
		spaceBackground = (BubbleBackground) EntityFactory.getInstance().peekFirst("Space");
		// buildPages must run before viewX is read below, since viewX comes from the first dialog
		// it adds.
		buildDecorations();
		buildPages();
		// Page 1 rest position: the first dialog's centre. All page rest points are measured from
		// it.
		viewX = pageItems.get(0).getX() + pageItems.get(0).getWidth()/2.f;
	}
	
	@Override
	public void addToScene() {
		game.getBackdrop().addActorToLayer(spaceBackground, LayerManager.Layer.BACKGROUND);
		// This 0.75 lasts only until the next update(), which sets the alpha from alphaLevels.
		spaceBackground.setAlpha(0.75f);
		super.addToScene();
	}
	@Override
	protected void buildPages() {
		// The counts 40, 40, 40, 18 and the last arguments 0, 25, 70, 90 equal PlayerProfile's
		// LEVEL_COUNTS and UNLOCK_THRESHOLDS, and each locked flag negates isUnlocked for the
		// dialog's list position. Page rest points come only from the first dialog's centre and
		// multiples of 960, not from these x values.
		pageItems.add(new LevelDoneDialog(223.f, 240.f, "Cantalus", 
				40, !PlayerProfile.getInstance().isUnlocked(0), 0));
		pageItems.add(new LevelDoneDialog(1215.f, 240.f, "Megacity", 
				40, !PlayerProfile.getInstance().isUnlocked(1), 25));
		pageItems.add(new LevelDoneDialog(2155.f, 240.f, "Spaceship", 
				40, !PlayerProfile.getInstance().isUnlocked(2), 70));
		pageItems.add(new LevelDoneDialog(3115.f, 240.f, "The Cave", 
				18, !PlayerProfile.getInstance().isUnlocked(3), 90));

		cantalusPlanet = new SpriteActor("level1", "planet1", 
				223.f, 315.f);
		previousPlanet = new SpriteActor("level1", "planet0", 
				-740.f, 315.f);
		easterEggPlanetOn = new SpriteActor("level1", "planet0_easteregg_on", 
				-920.f, 33.f);
		easterEggPlanet= new SpriteActor("level1", "planet0_easteregg", 
				-140.f, 215.f);
		easterEggPlanet.setRotation(-25.f);
		// update() shifts every actor in backgrounds by the same delta as the dialogs, so actors
		// added here keep their place relative to the pages.
		backgrounds.add(cantalusPlanet);
		backgrounds.add(previousPlanet);
		backgrounds.add(easterEggPlanetOn);
		megacityPlanet = new SpriteActor("level1", "planet2", 
				1215.f, 315.f);
		backgrounds.add(megacityPlanet);
		spaceshipPlanet = new SpriteActor("level1", "planet3", 
				2116.f, 115.f);
		planet4Near = new SpriteActor("level1", "planet4", 
				3120.f, 315.f);
		caveEntrance = new SpriteActor("level1", "planetCave", 
				3076.f, 315.f);
		planet4Near = new SpriteActor("level1", "planet4", 
				4080.f, 315.f);
		comingSoonLabel = new TextActor("comicandyblack");
	    comingSoonLabel.setText("coming soon");
	    comingSoonLabel.setPosition(3910.f,
				500.f);

		planet4Far = new SpriteActor("level1", "planet4", 
				5040.f, 167.f);
		backgrounds.add(spaceshipPlanet);
		backgrounds.add(caveEntrance);
		backgrounds.add(planet4Near);
		backgrounds.add(easterEggPlanet);
		
		backgrounds.add(comingSoonLabel);
		backgrounds.add(planet4Far);
	}
	@Override
	protected void buildDecorations() {}
	@Override
	public int pageAt(float x, float y) {
		// A tap also ends any drag, so the pager settles onto a page. The result is the index of
		// the first dialog whose release hits, or -1 if none does.
		state = ScrollState.SCROLLING_ENDED;
		int counter = 0;
		for (PressableActor button: pageItems) {
			// Dialogs are tried in list order and the loop stops at the first hit, so later
			// dialogs get no release call.
			if (button.release(x, y)) {
				return counter;
			}
			counter++;
		}
		return -1;
	}

	@Override
	public void removeFromScene() {
		super.removeFromScene();
		// The background comes from EntityFactory rather than being created here, so its alpha is
		// put back to 1 on leaving.
		game.getBackdrop().removeActor(spaceBackground);
		spaceBackground.setAlpha(1.f);
	}

	@Override
	public void update() {
		float delta = 0;

		// delta stays 0 in NORMAL, so nothing moves; in GOTO it comes from stepGoto and here only
		// drives the background drift.
		if (state == ScrollState.GOTO) {
			delta = stepGoto();
			spaceBackground.drift(delta/10.f);
		}
		else if (state == ScrollState.SCROLLING_ENDED) {	
        	//check if the page is now 'unreachable'. Dont allow scrolling past page1
        	// unless there is no more pages
        	PressableActor button = pageItems.get(0);

    		// Here the first page has been dragged right, past viewX. The step uses rate -3500
    		// and, once it would cross viewX, is clamped there and scrolling stops; the page
    		// number never changes at the first page.
    		if (button.getX() + button.getWidth()/2.f > viewX && currentPage == 1) {
    			float stableX = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), 
    					button.getX() + button.getWidth()/2.f, 
    					-3500.f);
    			
    			if (stableX < viewX) {
        			stableX = viewX;
    				state = ScrollState.NORMAL;
    			}
    			// delta is how far this step moves the centre; the loops below apply it to every
    			// actor.
    			delta = stableX - (button.getX() + button.getWidth()/2.f);
    		}
    		else if (button.getX() + button.getWidth()/2.f < viewX-(currentPage-1)*960 && currentPage == pageCount) {
    			// The mirror case at the last page: the centre lies left of viewX -
    			// (pageCount-1)*960, page 4's rest point, and is stepped at +3500 until clamped
    			// there.
    			float stableX = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), 
    					button.getX() + button.getWidth()/2.f, 
    					3500.f); 
    			
    			if (stableX > viewX-(currentPage-1)*960) {
        			stableX = viewX-(currentPage-1)*960;
        			state = ScrollState.NORMAL;
    			}
    			
   			
    			delta = stableX - (button.getX() + button.getWidth()/2.f);
    		}
		else if (button.getX() + button.getWidth()/2.f > viewX-(currentPage-1)*960+200.f) {
			// On any page after the first, dragged more than 200 right of its rest point: the
			// centre steps at +3500 and, on reaching the previous page's rest point, clamps,
			// currentPage drops by one and the indicator moves 60 left. For example, on page 2
			// with the centre at viewX - 700, which is 260 right of viewX - 960, the pager ends on
			// page 1 at viewX.
			float stableX = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), 
					button.getX() + button.getWidth()/2.f, 
					3500.f);
			
			if (stableX > viewX-(currentPage-2)*960) {
    			stableX = viewX-(currentPage-2)*960;
    			state = ScrollState.NORMAL;
    			currentPage--;
    			
      	    	//have to re-adjust the indicator
    	    	pageIndicator.setPosition(pageIndicator.getX()+pageIndicator.getWidth()/2.f-60.f, 
    	    			220.f);
			}
			delta = stableX - (button.getX() + button.getWidth()/2.f);		
		}
		else if (button.getX() + button.getWidth()/2.f < viewX-(currentPage-1)*960 - 
				200.f) {
			// On any page before the last, dragged more than 200 left of its rest point: the
			// centre steps at -3500 to the next page's rest point, then currentPage rises by one
			// and the indicator moves 60 right.
			float stableX = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), 
					button.getX() + button.getWidth()/2.f, 
					-3500.f);
			
			if (stableX < viewX-(currentPage)*960) {
    			stableX = viewX-(currentPage)*960;
    			state = ScrollState.NORMAL;
    			currentPage++;
    			
    	    	//have to re-adjust the indicator
    	    	pageIndicator.setPosition(pageIndicator.getX()+pageIndicator.getWidth()/2.f+60.f, 
    	    			220.f);
			}
			delta = stableX - (button.getX() + button.getWidth()/2.f);
		}
	else if (button.getX() + button.getWidth()/2.f < viewX-(currentPage-1)*960 ) {
			// Within 200 left of the rest point, the centre steps back right at +3500 and clamps
			// at the current page's rest point, so a short drag leaves the page unchanged.
			float stableX = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), 
					button.getX() + button.getWidth()/2.f, 
					3500.f);
			
			if (stableX > viewX-(currentPage-1)*960) {
    			stableX = viewX-(currentPage-1)*960;
    			state = ScrollState.NORMAL;
			}
			delta = stableX - (button.getX() + button.getWidth()/2.f);
		}
			else if (button.getX() + button.getWidth()/2.f > viewX-(currentPage-1)*960) {
				// Within 200 right of the rest point, the mirror of the case above: back left at
				// -3500 to the same rest point.
				float stableX = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), 
						button.getX() + button.getWidth()/2.f, 
						-3500.f);
				
				if (stableX < viewX-(currentPage-1)*960) {
	    			stableX = viewX-(currentPage-1)*960;
	    			state = ScrollState.NORMAL;
				}
				delta = stableX - (button.getX() + button.getWidth()/2.f);
			}
        	else 
        		state = ScrollState.NORMAL;
			
			
			
			
    		// Positions are read as left edge plus half width and passed back the same way, so
    		// each actor moves by exactly delta.
    		for (PressableActor button2: pageItems)
    			button2.setPosition(button2.getX()+button2.getWidth()/2.f + delta, button2.getY()+button2.getHeight()/2.f);
    		// Backgrounds get the same delta as the dialogs, so the planets keep their offsets
    		// from the pages.
    		for (Actor background: backgrounds)
    			background.setPosition(background.getX() + background.getWidth()/2.f + delta, background.getY() + background.getHeight()/2.f);
    		// The space background drifts a tenth of the scroll distance.
    		spaceBackground.drift(delta/10.f);
		}
		
		// Arrows show only at rest: the left one on every page but the first, the right one on
		// every page but the last.
		if (state == ScrollState.NORMAL) {
		    if (currentPage != 1) {
		    	// Arrows are added only if not already in the layer, so the fade-in starts once
		    	// rather than every frame.
		    	if (!game.getBackdrop().getLayer(LayerManager.Layer.NORMAL).contains(leftArrow, true)) {
		    		game.getBackdrop().addActor(leftArrow);
		    		leftArrow.setAlpha(0.f);
		    		// The arrow starts at alpha 0 and gets a 0.6-second Cubic.OUT tween of type 4
		    		// towards 0.3, repeated without end until killTarget stops it.
		    		Timeline.createSequence()
		    		.push(Tween.to(leftArrow, 4, 0.6f).target(0.3f).delay(0.0f).ease(Cubic.OUT))
		    		.repeat(-1, 0.0f).
		    		start(ServiceLocator.getInstance().getTweenManager());
		    	}
		    }
		    else {
		    	game.getBackdrop().removeActor(leftArrow);
		    	ServiceLocator.getInstance().getTweenManager().killTarget(leftArrow);
		    }
		    
		    if (currentPage != pageCount) {
		    	if (!game.getBackdrop().getLayer(LayerManager.Layer.NORMAL).contains(rightArrow, true)) {
		    		game.getBackdrop().addActor(rightArrow);
		    		rightArrow.setAlpha(0.f);
		    		Timeline.createSequence()
		    		.push(Tween.to(rightArrow, 4, 0.6f).target(0.3f).delay(0.0f).ease(Cubic.OUT))
		    		.repeat(-1, 0.0f).
		    		start(ServiceLocator.getInstance().getTweenManager());
		    	}
		    }
		    else {
		    	game.getBackdrop().removeActor(rightArrow);
		    	ServiceLocator.getInstance().getTweenManager().killTarget(rightArrow);
		    }
		}
		else {
	    	// While the pager moves, both arrows leave the layer and lose their tweens, so the
	    	// contains checks above add them and start them afresh once it rests.
	    	game.getBackdrop().removeActor(leftArrow);
			game.getBackdrop().removeActor(rightArrow);
			ServiceLocator.getInstance().getTweenManager().killTarget(leftArrow);
			ServiceLocator.getInstance().getTweenManager().killTarget(rightArrow);
		}
		// These defaults are overwritten by the band branch below that matches.
		float centeringPageDISPLACEMENT=0.f;	
    	int centeringPageIndexSTART=0;	
    	int centeringPageIndexEND=1;	
		// Dialogs are updated every frame, whatever the scroll state.
		for (PressableActor button: pageItems) {
			button.update(Gdx.graphics.getDeltaTime());
		}
		// blend the nebula colours between the two pages around the current scroll position
		PressableActor firstButtonOnPage = pageItems.get(0);
		// Pages are 960 apart. Which 960-wide band the first dialog's centre falls in picks the
		// pair of table entries to blend. Every centre value lands in exactly one branch.
		if (firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f < viewX-2880.f) {
			// Beyond page 4: at page 4's rest point (viewX - 2880) the displacement is -960,
			// giving entry 1, and it reaches entry 0 when the centre is at viewX - 3840.
			centeringPageDISPLACEMENT=viewX-3840.f-(firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f);	
        	centeringPageIndexSTART=0;	
			centeringPageIndexEND=1;
		}
		else if (viewX-2880.f <= firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f
				&& firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f < viewX-1920.f) {
			// Between page 4 and page 3, blending entries 1 and 2.
			centeringPageDISPLACEMENT=viewX-2880.f-(firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f);	
        	centeringPageIndexSTART=1;	
			centeringPageIndexEND=2;
		}
		else if (viewX-1920.f <= firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f
				&& firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f < viewX-960.f) {
			centeringPageDISPLACEMENT=viewX-1920.f-(firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f);	
        	centeringPageIndexSTART=2;	
			centeringPageIndexEND=3;
		}
		else if (viewX-960.f <= firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f
				&& firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f < viewX) {
			centeringPageDISPLACEMENT=viewX-960.f-(firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f);	
        	centeringPageIndexSTART=3;	
			centeringPageIndexEND=4;
		}
		else if (viewX <=firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f) {
			centeringPageDISPLACEMENT=viewX-(firstButtonOnPage.getX()+firstButtonOnPage.getWidth()/2.f);	
       	centeringPageIndexSTART=4;	
			centeringPageIndexEND=5;
		}
// Linear blend between two neighbouring pages, with displacement in (-960, 0] inside the band. For
// example, halfway from page 2 to page 1 the displacement is -480, so red = 0.9 + (0.9 - 0.04) *
// -0.5 = 0.47.
nebulaRed = redLevels[centeringPageIndexSTART]+
		(redLevels[centeringPageIndexSTART] - redLevels[centeringPageIndexEND])*centeringPageDISPLACEMENT/960.f;

nebulaGreen = greenLevels[centeringPageIndexSTART]+
		(greenLevels[centeringPageIndexSTART] - greenLevels[centeringPageIndexEND])*centeringPageDISPLACEMENT/960.f;

nebulaBlue = blueLevels[centeringPageIndexSTART]+
		(blueLevels[centeringPageIndexSTART] - blueLevels[centeringPageIndexEND])*centeringPageDISPLACEMENT/960.f;

// Alpha uses the same weights; with the initial tables it is 0 at rest on pages 1 and 2 and 0.9 on
// page 3.
spaceBackground.setAlpha(alphaLevels[centeringPageIndexSTART]+
		(alphaLevels[centeringPageIndexSTART] - alphaLevels[centeringPageIndexEND])*centeringPageDISPLACEMENT/960.f)
;
	}

	@Override
public void dragTo(float x, float y) {

	// scrollOffset is read before super.dragTo is called, so the drift matches this drag step.
	spaceBackground.drift((x-scrollOffset)/10.f);
	super.dragTo(x, y);

	}
	public float getNebulaBlue() { 	return nebulaBlue; }
	public float getNebulaRed() { return nebulaRed; }
	public float getNebulaGreen() { return nebulaGreen; }
	public void setBonusUnlocked(boolean value) {
		bonusUnlocked = value;
		// Every LevelDoneDialog is hidden when the bonus is on and unhidden when it is off.
		for (PressableActor a: pageItems) {
			if (a instanceof LevelDoneDialog)
				((LevelDoneDialog)a).setHidden(value);
		}
		// Swapping the tables changes the nebula from the next update() on. The replacement arrays
		// must also hold six entries.
		if (value) {
			// The bonus tables hold the same entries 1 to 4, so every page rests at red 0.64,
			// green 0.05, blue 0.05 and alpha 0.9.
			float[] redLevels1 = {0.f, 0.64f, 0.64f, 0.64f, 0.64f, 0.f};
			float[] greenLevels1 = {0.f, 0.05f, 0.05f, 0.05f, 0.05f, 0.f};
			float[] blueLevels1 = {0.f, 0.05f, 0.05f, 0.05f, 0.05f, 0.f};
			float[] alphaLevels1 = {0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f};
			redLevels = redLevels1; 
			greenLevels = greenLevels1;
			blueLevels = blueLevels1; 
			alphaLevels = alphaLevels1; 
		} else {
			// These differ from the initial tables in entries 0 and 1, so after
			// setBonusUnlocked(false) page 4's colour and the alpha blended past it are not those
			// shown before any call.
			float[] redLevels1 = {0.f, 0.55f, 0.f, 0.9f, 0.04f, 0.f};
			float[] greenLevels1 = {0.f, 0.1f, 0.f, 0.47f, 0.35f, 0.f};
			float[] blueLevels1 = {0.f, 0.59f, 0.f, 0.08f, 0.65f, 0.f};
			float[] alphaLevels1 = {0.9f, 0.9f, 0.9f, 0.f, 0.f, 0.7f};
			redLevels = redLevels1; 
			greenLevels = greenLevels1;
			blueLevels = blueLevels1; 
			alphaLevels = alphaLevels1; 
		}
	}

	public void refreshUnlocks() {
		int counter = 0;
		// The counter advances for every item, so level indices stay tied to list position even if
		// a non-dialog item is present.
		for (PressableActor button : pageItems) {
			if (button instanceof LevelDoneDialog) {
				// setSelected receives true for a locked world, as the locked flag does in
				// buildPages, and the dialog's counter gets that world's done-level count.
				button.setSelected(!PlayerProfile.getInstance().isUnlocked(counter));
				((LevelDoneDialog)button).setLevelCounter(PlayerProfile.getInstance().getLevelStars(counter));
			}
			++counter;
		}
	}
}
