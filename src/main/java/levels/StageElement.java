package levels;

import app.game.cats.GravityKitty;
import app.game.cats.Lightning;
import app.game.cats.PhysicsSprite;
import app.screen.ScreenManager;
import com.badlogic.gdx.audio.Music;
import game.cuberouge.CubeRougeEntity;
import com.badlogic.gdx.utils.Array;

public abstract class StageElement {
	
	protected Music music;
	protected float volume;
	protected boolean hasCeiling = false; // the stages with a ceiling also get the frame's ceiling row
	protected Array slots;
	protected GravityKitty touchHandler = null;
	protected boolean touchable = false;
	
	protected String name;
	protected ScreenManager screen;
	
	
	public StageElement(String title, ScreenManager scrnMgr) {
		name = title;
		screen = scrnMgr;
		slots = new Array();
		touchHandler = new GravityKitty();
	}
	
	
	public abstract void spawn(ScreenManager screen);
	
	
	/**
	 * LevelSet calls this once per element when it creates its single instance.
	 */
	protected abstract void build();
	
	
	public void attachTo(PhysicsSprite puzzlePiece) {
		// The piece is configured before it is added to the layers and updatables.
		puzzlePiece.configure();
		
		screen.getLayers().addActor(puzzlePiece);
		
		screen.getLayers().addUpdatable(puzzlePiece);
		
		//for wire / map overlay display
		if(puzzlePiece instanceof CubeRougeEntity) {
			// The piece's lines are hidden when the level's first wire is off, so the level must hold
			// at least one wire.
			if(!((Lightning) screen.getLevel().getWires().get(0)).isEnabled()) {
				((CubeRougeEntity)puzzlePiece).setLinesVisible(false);
			}
		}
	}
	
	
	public Music getMusic() {
		return music;
	}
	
	
	public float getVolume() {
		return volume;
	}
	
	
	public Array getSlots() {
		return slots;
	}


	public boolean hasCeiling() {
		return hasCeiling;
	}
	
	
	public void drag(float x, float y) {
		if(touchable) {
			// Presses are forwarded only while touchable is set; containsPoint below forwards
			// releases regardless.
			touchHandler.press(x, y);
		}
	}
	
	
	//returns true if element was pressed
	public boolean containsPoint(float x, float y) {
		return touchHandler.release(x, y);
	}
}
