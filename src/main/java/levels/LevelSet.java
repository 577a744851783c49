/*
 * Keeps one shared set of four rows of stage elements, built on the first getInstance call, and
 * maps a row and item index to an element and to the level in one of its slots. Rows 0 to 2 hold
 * four elements and row 3 holds two. The mirrored flag switches lookups to element 3 of rows 0 to
 * 2, or to element 1 of row 3. nextIndex walks the same indices so callers can step to the next
 * level, and music and volume come from the first element of each row.
 */
package levels;

import app.screen.ScreenManager;
import com.badlogic.gdx.audio.Music;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LevelSet {
	protected List rowZero, rowOne, rowTwo, rowThree;
	
	protected ScreenManager game;
	protected boolean mirrored = false;
	
	/**
	 * The first getInstance call fixes the ScreenManager; later calls return the same set and
	 * ignore their argument.
	 */
	public static LevelSet instance = null;



	private LevelSet(ScreenManager screenManager) {
		game = screenManager;
		
		rowZero = new ArrayList();
		rowOne = new ArrayList();
		rowTwo = new ArrayList();
		rowThree = new ArrayList();
		
		initRows();
	}
	
	
	/**
	 * The constructor only creates the elements; this first call then builds every one of them,
	 * row by row.
	 */
	public static LevelSet getInstance(ScreenManager screenManager) {
		if(instance == null) {
			instance = new LevelSet(screenManager);
			
			for (Iterator iterator = instance.rowZero.iterator(); iterator.hasNext();) {
				StageElement i = (StageElement) iterator.next();
				
				i.build();
			}
			
			for (Iterator iterator = instance.rowOne.iterator(); iterator.hasNext();) {
				StageElement i = (StageElement) iterator.next();
				
				i.build();
			}
			
			for (Iterator iterator = instance.rowTwo.iterator(); iterator.hasNext();) {
				StageElement i = (StageElement) iterator.next();
				
				i.build();
			}
			
			for (Iterator iterator = instance.rowThree.iterator(); iterator.hasNext();) {
				StageElement i = (StageElement) iterator.next();
				
				i.build();
			}
		}
		return instance;
	}
	
	
	protected void initRows() {
		rowZero.add(new PieceOfCakeLevel(game));
		rowZero.add(new CountrysideLevel(game));
		rowZero.add(new CountrysideLevel2(game));
		rowZero.add(new EasterLevel(game));
		
		rowOne.add(new MegaCityLevel(game));
		rowOne.add(new DamnImGoodLevel(game));
		rowOne.add(new PieceOfCakeLevel2(game));
		rowOne.add(new ComeGetSomeLevel(game));
		
		rowTwo.add(new SpaceInvaderLevel2(game));
		rowTwo.add(new SpaceInvaderLevel3(game));
		rowTwo.add(new CakeLevel(game));
		rowTwo.add(new InvaderLevel(game));
		
		rowThree.add(new SpaceInvaderLevel(game));
		rowThree.add(new InvaderLevel(game));
	}
	


	/**
	 * Items 0-17 map to element 0, items 18-35 to element 1, and items from 36 up to element 2;
	 * the slot is itemIdx % 18, so item 20 gives element 1, slot 2. Mirrored rows 0 to 2 read
	 * element 3 with the raw item index. Row 3 ignores the sheet and uses element 0, or element 1
	 * when mirrored. Any other row returns null.
	 */
	public Level getItem(int rowIdx, int itemIdx) {
		int sheet = 0;
		
		if(itemIdx > 35) {
			sheet = 2;
		} else if(itemIdx > 17) {
			sheet = 1;
		}
		
		switch(rowIdx) {
			case 0:
				if(!mirrored) {
					return (Level) ((StageElement)rowZero.get(sheet)).getSlots().get(itemIdx % 18);
				} else {
					return (Level) ((StageElement)rowZero.get(3)).getSlots().get(itemIdx);
				}
				
			case 1:
				if(!mirrored) {
					return (Level) ((StageElement)rowOne.get(sheet)).getSlots().get(itemIdx % 18);
				} else {
					return (Level) ((StageElement)rowOne.get(3)).getSlots().get(itemIdx);
				}
				
			case 2:
				if(!mirrored) {
					return (Level) ((StageElement)rowTwo.get(sheet)).getSlots().get(itemIdx % 18);
				} else {
					return (Level) ((StageElement)rowTwo.get(3)).getSlots().get(itemIdx);
				}
				
			case 3:
				if(!mirrored) {
					return  (Level) ((StageElement)rowThree.get(0)).getSlots().get(itemIdx % 18);
				} else {
					return (Level) ((StageElement)rowThree.get(1)).getSlots().get(itemIdx % 18);
				}
		}
		
		return null;
	}
	
	
	/**
	 * Chooses the row and sheet just as getItem does, but returns the element itself instead of
	 * the level in its slot.
	 */
	public StageElement getSlot(int rowIdx, int itemIdx) {
		int sheet = 0;
		
		if(itemIdx > 35) {
			sheet = 2;
		} else if(itemIdx > 17) {
			sheet = 1;
		}
		
		switch(rowIdx) {
			case 0:
				if(!mirrored) {
					return (StageElement)rowZero.get(sheet);
				} else {
					return (StageElement)rowZero.get(3);
				}		
			case 1:
				if(!mirrored) {
					return (StageElement)rowOne.get(sheet);
				} else {
					return (StageElement)rowOne.get(3);
				}
			case 2:
				if(!mirrored) {
					return (StageElement)rowTwo.get(sheet);
				} else {
					return (StageElement)rowTwo.get(3);
				}	
			case 3:
				if(!mirrored) {
					return (StageElement)rowThree.get(0);
				} else {
					return (StageElement)rowThree.get(1);
				}	
		}
		
		return null;
	}
	
	
	/**
	 * Music comes from the first element of a row, whatever the sheet or mirror side; an unknown
	 * row gives null.
	 */
	public Music getMusic(int idx) {
		switch(idx) {
			case 0:
				return ((StageElement)rowZero.get(0)).getMusic();
		
			case 1:
				return ((StageElement)rowOne.get(0)).getMusic();
			
			case 2:
				return ((StageElement)rowTwo.get(0)).getMusic();
				
			case 3:
				return ((StageElement)rowThree.get(0)).getMusic();
		}
				
		return null;
	}
	
	
	/**
	 * Volume follows the same rule, with 0 for an unknown row.
	 */
	public float getVolume(int idx) {
		switch(idx) {
			case 0:
				return ((StageElement)rowZero.get(0)).getVolume();
		
			case 1:
				return ((StageElement)rowOne.get(0)).getVolume();
			
			case 2:
				return ((StageElement)rowTwo.get(0)).getVolume();
				
			case 3:
				return ((StageElement)rowThree.get(0)).getVolume();
		}
		
		return 0;
	}
	
	
	//computes next index
	//<0,0> de base valide pour mirror et nonMirror
	//dans un cas [1,1], et dans l'autre [0,35]
	public int[] nextIndex(int i, int j) {
		// Mirrored rows run j from 0 to 1, so {0,1} becomes {1,0} and {3,1} returns null. Normal rows
		// 0 to 2 run j from 0 to 35 and row 3 stops at 17: {2,35} becomes {3,0}, and {3,17} returns null.
		if(mirrored) {
			if(j == 1) {
				// j is set to -1 so that the j+1 in the return gives 0 on the new row.
				i = i+1; j = -1;
			}

			if(4 == i) {
				return null;
			}
		} else {
			if(j == 35) {
				i = i+1; j = -1;
			}

			if(4 == i) {
				return null;
			}

			if(3 == i && j == 17) {
				return null;
			}
		}

		return new int[] {i, (j+1)};
	}
	
	
	public boolean isNormalSide() {
		return !mirrored;
	}
	
	
	/**
	 * Changes the results of getItem, getSlot and nextIndex together, so set it before walking the
	 * indices.
	 */
	public void setMirrored(boolean enabled) {
		mirrored = enabled;
	}

}
