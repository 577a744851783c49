/*
 * Runs one playable level: it loads the level into the backdrop and the physics world, turns
 * touches into toggle, remove or explode actions, and advances a LevelState machine each frame to
 * decide win or loss. loadLevel resets physics, tweens and dialogue, spawns the level's sprites,
 * starts the music and ends in WAIT_OPEN. update steps the physics world and moves the state
 * through WAIT_OPEN, WAIT_OPEN_ELEC and PLAYING to WAIT_CHECK, then to WIN or through WAIT_LOSE
 * and WAIT_EXPLOSION_MENU to LOSE. restartLevel sets WAIT_CLOSE and closes the fade, and update
 * calls loadLevel again once the fade reports DONE. The touch handlers, togglePause and the popup
 * share state, savedState, inputLocked and graceTimer with update.
 */
package app.screen;

import actors.EntityFactory;
import actors.LayerManager.Layer;
import actors.Offsets;
import actors.SpriteActor;
import actors.TimedEffectActor;
import app.game.cats.BlinkLabel;
import app.game.cats.Lightning;
import app.game.cats.PhysicsSprite;
import app.game.cats.PlancheCat;
import app.game.cats.SceneTransition;
import app.game.cube.GreenCube2x1;
import app.game.cube.GreenCube3x1;
import app.game.cube.GreenCube4x1;
import app.game.pulse.PulsingCube;
import app.game.state.PhysicsContactListener;
import app.ui.GamePopup;
import app.ui.PauseButton;
import app.ui.SlidingResetButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import game.ball.GreyBallLarge;
import game.ball.GreyBallSmall;
import game.ball.PulsingBall;
import game.cube.gris.CompanionCube;
import game.cube.gris.AbstractGrisCube;
import game.cube.gris.GrisCube2x1;
import game.cube.gris.GrisCube2x2;
import game.cube.gris.GrisCube3x1;
import game.cube.gris.GrisCube3x2;
import game.cube.gris.GrisCube4x1;
import game.cube.gris.PulsingGrisCube;
import game.cube.upsidedown.UpsideDownCube;
import game.greenball.GreenBallLarge;
import game.greenball.GreenBallSmall;
import game.cuberouge.CubeRougeEntity;
import cube.Cube1x1Scene;
import cube.Cube2x1Scene;
import cube.Cube3x1Scene;
import cube.Cube4x1Scene;
import journal.EndingScreen;
import levels.Level;
import levels.LevelSet;
import levels.StageElement;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import physics.Box2dManager;
import physics.BodyUserData;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import scene.SceneActor;
import sound.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

import java.util.Iterator;

/**
 * One instance serves every level in turn. loadLevel rebuilds the per-level parts and keeps the
 * doors, popup, label and transition sprites created in the constructor.
 */
public class LevelScreen {

	/**
	 * Of these states, the shown code assigns PLAYING, PAUSE, WAIT_CHECK, WAIT_LOSE,
	 * WAIT_EXPLOSION_MENU, WAIT_CLOSE, WAIT_OPEN, WAIT_OPEN_ELEC, LOSE and WIN. touchDown accepts
	 * taps on pieces only in PLAYING and WAIT_OPEN_ELEC.
	 */
	enum LevelState {
		PLAYING,
		PAUSE,
		WAIT_RELOAD,
		WAIT_CHECK,
		WAIT_EXPLOSION_MENU,
		EXPLODING,
		WAIT_CLOSE,
		WAIT_OPEN,
		WAIT_OPEN_ELEC,
		WAIT_MENU,
		WAIT_LOSE,
		LOSE,
		WIN,
	}

	/**
	 * Read by update and both touch handlers. Each of them branches on it first.
	 */
	protected LevelState state = LevelState.PLAYING;
	
	// helper
	protected LevelState savedState;

	// logic
	protected int initialCount;
	/**
	 * Seconds left in WAIT_CHECK. It is set to 4 when all ropes are cleared and is checked only
	 * once it drops below zero.
	 */
	protected float checkTimer;
	/**
	 * Seconds to wait in WAIT_EXPLOSION_MENU before the fail popup opens. It is 1.5 after a cat
	 * explodes during WAIT_LOSE and 0 when the check fails directly, so the popup then opens in
	 * the same frame.
	 */
	protected float explosionDelay;
	/**
	 * While this is above zero, a tap on an explodable piece only shows touch particles. It is set
	 * to 1 on load and after each explosion, and update lowers it by the frame time only while not
	 * paused.
	 */
	protected float graceTimer;
	/**
	 * Set to 4 on every load.
	 */
	protected int loadStage = 2;
	// lifecycle
	protected ScreenManager game;
	/**
	 * Layout slot of the current level. It spawns its content into the game, takes drags in
	 * touchDown and is tested with containsPoint in touchUp.
	 */
	protected StageElement levelLayout;

	// menu transition
	protected float fadeProgress;
	/**
	 * Per-frame increment added to fadeProgress once it is non-negative. Offsets.linearOffset
	 * recomputes it each frame.
	 */
	protected float fadeVelocity;
	
	// menu
	protected SlidingResetButton rightDoor;
	/**
	 * Pause door: a release on it in touchUp opens the pause popup. togglePause skips pausing
	 * while it is still animating.
	 */
	protected PauseButton leftDoor; 
	

	// ui elements
	protected BlinkLabel hud;
	/**
	 * Popup used for pause, clear and fail. update and touchUp read its CLOSE/MENU/NEXT/RESET
	 * results and its current popup state.
	 */
	protected GamePopup overlay;

	// particles
	protected TimedEffectActor touchParticles;
	/**
	 * Smoke shown where a piece is removed, in explodeTarget and in the easter-mode cleanup in
	 * update.
	 */
	protected TimedEffectActor smokeParticles;

	// physics
	protected PhysicsContactListener contactListener;
	/**
	 * Shared with touchDown. It reads touchPoint and leaves its answer in pickedBody.
	 */
	protected QueryCallback bodyQueryCallback;
	/**
	 * Tap position in physics units, which is screen coordinates times 0.01.
	 */
	protected Vector3 touchPoint = new Vector3();
	/**
	 * Result of the last touch query. It is null when no fixture contains the point.
	 */
	protected Body pickedBody = null;

	// level count
	protected int sessionCount = 0;
	/**
	 * Shown in the popup and raised by each restartLevel. A value of 7 can trigger the skip-level
	 * dialogue in loadLevel.
	 */
	protected int attemptCount = 0;

	// transition
	protected SceneTransition fadeTransition;
	/**
	 * Upper panel of the versus intro. loadLevel moves it and tweens it off screen.
	 */
	protected SpriteActor transitionLeft;
	protected SpriteActor transitionRight;
	protected SpriteActor versusBanner;

	/**
	 * Counts qualifying loads toward showing an ad. From the start value of 4, the first
	 * qualifying load makes it 5, the second makes it 6 and prepares an ad, and the third makes it
	 * 7 and tries to show one.
	 */
	protected int adCounter = 4;
	/**
	 * Blocks taps on pieces in touchDown. It is set during the versus intro and cleared by
	 * unlockInput.
	 */
	protected boolean inputLocked = false;
	/**
	 * Reset to 0 on each load and filled by saveProgress from the attempt count that
	 * incrementAttempts returns.
	 */
	protected int savedStars = 0;
	protected Music music = null;
	/**
	 * Volume of the current world's music, also passed to the popup so it can restore it.
	 */
	protected float musicVolume = 0f;
	
	/**
	 * Pushed last in the versus intro timeline, so input opens only after the whole intro has
	 * played.
	 */
	protected final TweenCallback unlockInput = new TweenCallback() { 
		  @Override 
		  public void onEvent(int type, BaseTween<?> arg1) {
			  inputLocked = false; 
		  }
	};
	
	/**
	 * Builds the parts that live across levels. Physics, level sprites and touch particles are set
	 * up per level in loadLevel.
	 */
	public LevelScreen ( ScreenManager game ) {
		super();
		this.game = game;
		this.contactListener = new PhysicsContactListener();
		// A Box2D query stops when reportFixture returns false. Returning false on the first
		// fixture that contains the point keeps that body, and returning true keeps searching the
		// rest of the box.
		this.bodyQueryCallback = new QueryCallback() {
			@Override
			public boolean reportFixture (Fixture fixture) {
				if (fixture.testPoint(touchPoint.x, touchPoint.y)) {
					pickedBody = fixture.getBody();
					return false;
				} else
					return true;

			}

		};
		this.fadeTransition = new SceneTransition(200f);
		this.hud = new BlinkLabel(game);
		this.overlay = new GamePopup( game );

		// The x position grows with backdrop zoom, offset by zoom*240-240. At zoom 1 it is 665,
		// and at zoom 1.5 it is 997.5-120 = 877.5. The left door below uses the same offset: -184
		// at zoom 1 and -396 at zoom 1.5.
		this.rightDoor = new SlidingResetButton( game.getBackdrop().getZoom()*665f-(game.getBackdrop().getZoom()*240f-240f), -104f );

		this.leftDoor = 
				   new PauseButton(game.getBackdrop().getZoom()*-184f-(game.getBackdrop().getZoom()*240f-240f), -104f);

		this.smokeParticles = new TimedEffectActor( 
				"particles/fumee", "particles", -0x3E8, -0x3E8 );

		// The two panels start above (y 1170) and below (y -200) the play area. loadLevel places
		// them again on every load.
		this.transitionLeft = new SpriteActor( "gamePack", "transition", -1000f, -1000f );
		this.transitionLeft.setOrigin(3f, 3f);
		this.transitionLeft.setPosition(240f ,  1170f);

		this.transitionRight = new SpriteActor( "gamePack", "transition", -1000f, -1000f );
		this.transitionRight.setOrigin(3f, 3f);
		this.transitionRight.setPosition(240f ,  -200f);
		
		this.versusBanner = new SpriteActor( "gamePack", "versus", -1000f, -1000f );
		this.versusBanner.setPosition(
				240f ,  200f);
	}
	
	/**
	 * Called each frame from update while the state is WAIT_OPEN or WAIT_OPEN_ELEC. When progress
	 * passes 1 it clamps to 1, plays a random cat sound, runs startLevelCleanup and switches to
	 * PLAYING, so the opening ends exactly once.
	 */
	private void setOpen() {
		if(this.fadeProgress<0f) {
			this.fadeProgress+=Gdx.graphics.getDeltaTime();
		} 
		else {
			this.fadeVelocity = Offsets.linearOffset(Gdx.graphics.getDeltaTime(), this.fadeVelocity, 0.03f);
			this.fadeProgress+=this.fadeVelocity;
			if(this.fadeProgress>1f) {
				this.fadeProgress = 1f;
				
					// MathUtils.random(1, 3) includes both ends, so one of cat1, cat2 or cat3 is
					// played at volume 0.6.
					int message = MathUtils.random(1, 3);
	    			    Sound sound = SoundManager.getInstance().getSound("cat" + message);
	    			    if (SettingsManager.getInstance().getSoundOn()) {
	    				sound.play(0.6f);
					}
				
				// Runs the cleared-check now, so a level with no ropes left sends its zombie cats
				// to WAITING_TO_CHECK as soon as play starts.
				this.startLevelCleanup();
				this.state = LevelState.PLAYING;
			}
			
		}
	}
	
	/**
	 * Removes every scene cube of the four sizes whose grey flag toggleTarget set, and clears that
	 * flag. explodeTarget calls it after each explosion or removal, so flagged cubes go together
	 * with the tapped piece.
	 */
	private void removeFlagged() {
            // The cubes are collected first and removed in a second loop, so the rope collection
            // is not changed while it is being scanned.
            Array<PhysicsSprite> cubes = new Array<PhysicsSprite>(); 
            for (PhysicsSprite o : game.getLevel().getRopes()) {
                if ( o instanceof Cube1x1Scene ) {
                    Cube1x1Scene cube = (Cube1x1Scene) o;
                    if ( cube.isGreyActive() ) {
                        cube.setGreyActive( false );
                        cubes.add(o);
                    }
                }
                else if ( o instanceof Cube2x1Scene ) {
                    Cube2x1Scene cube = (Cube2x1Scene) o;
                    if ( cube.isGreyActive() ) {
                        cube.setGreyActive( false );
                        cubes.add(o);
                    }
                } else if ( o instanceof Cube3x1Scene ) {
                    Cube3x1Scene cube = (Cube3x1Scene) o;
                    if ( cube.isGreyActive() ) {
                        cube.setGreyActive( false );
                        cubes.add(o);
                    }
                } else if ( o instanceof Cube4x1Scene ) {
                    Cube4x1Scene cube = (Cube4x1Scene) o;
                    if ( cube.isGreyActive() ) {
                        cube.setGreyActive( false );
                        cubes.add(o);
                    }
                }
            }

            for (PhysicsSprite cube : cubes) {
                cube.setHeld(false);
                game.getLevel().removeRope(cube);
            }
	}
	
	
	/**
	 * Flips the grey flag of a scene cube and plays the pop sound. It returns true for the four
	 * scene-cube sizes and false for anything else. On false, touchDown goes on to explodeTarget.
	 */
	private boolean toggleTarget(PhysicsSprite ext) {
            boolean flag = false;		
            if (ext instanceof Cube1x1Scene) {
                Cube1x1Scene cube = (Cube1x1Scene) ext;
                cube.setGreyActive(!cube.isGreyActive());

                flag = true;
                if (SettingsManager.getInstance().getSoundOn()) {
                    Sound sound = SoundManager.getInstance().getSound("pop");
                    sound.play(1.0f);
                }
            } 
            else if (ext instanceof Cube2x1Scene) {
                Cube2x1Scene cube = (Cube2x1Scene) ext;
                cube.setGreyActive(!cube.isGreyActive());

                flag = true;
                if (SettingsManager.getInstance().getSoundOn()) {
                    Sound sound = SoundManager.getInstance().getSound("pop");
                    sound.play(1.0f);
                }
            } else if (ext instanceof Cube3x1Scene) {
                Cube3x1Scene cube = (Cube3x1Scene) ext;
                cube.setGreyActive(!cube.isGreyActive());

                flag = true;
                if (SettingsManager.getInstance().getSoundOn()) {
                    Sound sound = SoundManager.getInstance().getSound("pop");
                    sound.play(1.0f);
                }
            } else if (ext instanceof Cube4x1Scene) {
                Cube4x1Scene cube = (Cube4x1Scene) ext;
                cube.setGreyActive(!cube.isGreyActive());

                flag = true;
                if (SettingsManager.getInstance().getSoundOn()) {
                    Sound sound = SoundManager.getInstance().getSound("pop");
                    sound.play(1.0f);
                }
            }
            
            return flag;
	}
	
	
	/**
	 * Toggles pause from outside the touch handlers. From PAUSE it restores the saved state and
	 * hides the popup. From WIN or LOSE it goes to level select. From any other state it saves the
	 * state and opens the popup, but only while the pause door is not animating. While the popup
	 * is still animating, PAUSE, WIN and LOSE ignore the call.
	 */
	public void togglePause() {
            switch(state) {
            case PAUSE:
                    if (!overlay.isTransitioning()) {
                            state = savedState;
                            // The next-level star count is read only below index 35; otherwise 2
                            // is passed. For example, index 34 reads the stars of index 35, while
                            // index 35 passes 2. The last flag is true for indexes above 35.
                            overlay.configure(GamePopup.PopupState.PAUSE,attemptCount, PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()),
                                       (game.getLevelIndex()<35)?PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1):2,getLevelName(game.getWorld(), game.getLevelIndex()),(game.getLevelIndex()>35));
                            overlay.animateOut();
                            leftDoor.popIn(0.7f);
                            rightDoor.slideOut(0.7f);
                            game.getBackdrop().addActorToLayer(leftDoor, Layer.UI);
                            game.getBackdrop().addActorToLayer(rightDoor, Layer.UI);
                    }
                    break;
            case LOSE:
                    if (!overlay.isTransitioning()) {
                            game.setState(ScreenManager.ScreenState.LEVEL_SELECT);
                            game.getLevelSelect().show();					
                    }
                    break;
            case WIN:
                    if (!overlay.isTransitioning()) {
                            game.setState(ScreenManager.ScreenState.LEVEL_SELECT);
                            game.getLevelSelect().show();					
                            return;
                    }
                    break;
            default:
                    if(!this.leftDoor.getAnimating()) {
                            this.savedState = state;
                            state = LevelState.PAUSE;
                            overlay.configure(GamePopup.PopupState.PAUSE,attemptCount, PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()),
                                       (game.getLevelIndex()<35)?PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1):2,getLevelName(game.getWorld(), game.getLevelIndex()),(game.getLevelIndex()>35));
                            hud.fadeOut();
                            overlay.animateIn(0.7f);
                            rightDoor.slideIn(0.08f);
                            leftDoor.popOut(0.08f);
                            // The popup is taken off the backdrop and added to the UI layer again.
                            // update and touchUp do the same wherever they show it.
                            game.getBackdrop().removeActor(overlay);
                            game.getBackdrop().addActorToLayer(overlay, Layer.UI);
                            // Red-cube lines are cleared and lightning sounds stopped while the
                            // game is paused.
                            for (CubeRougeEntity o : game.getLevel().getBoxes()) {
                                    o.clearLines();
                            }
                            for ( Lightning o : game.getLevel().getWires()) {
                                    o.stopSound();
                            }
                    }
                    break;
            }
	}



	public void stopMusic() {
            if(this.music!=null) { this.music.stop(); }
	}
	
	/**
	 * Drops ropes whose x has gone past -225 minus a margin on the left or 705 plus a margin on
	 * the right. The margin grows with cube length: 25.65 by default, 55.575 for the 2-long, 85.5
	 * for the 3-long and 115.425 for the 4-long types. For example, a 3x1 grey cube at x -320 is
	 * past -310.5 and is dropped, while a default piece at x -240 is inside -250.65 and stays.
	 */
	protected void removeOutOfScreenRopes() {
	// Remove rope outside of screen
            boolean removed = false;
            for (PhysicsSprite rope : game.getLevel().getRopes()) {
                float th = 25.65f;
                if (rope instanceof GrisCube2x1 || rope instanceof GrisCube2x2 || rope instanceof GreenCube2x1) {
                    th = 55.575f;
                } else if (rope instanceof GrisCube3x1 || rope instanceof GrisCube3x2 || rope instanceof GreenCube3x1) {
                    th = 85.5f;
                } else if (rope instanceof GrisCube4x1 || rope instanceof GreenCube4x1) {
                    th = 115.425f;
                }
                if (!rope.isSensor() && (rope.getX() < -450f/2f-th || rope.getX() > 1410f/2f+th)) {
                    removed = true;
                    // Marking it as a sensor keeps it from being picked again on later frames and
                    // from being counted by startLevelCleanup.
                    rope.setSensor(true);
                    rope.setHeld(false);
                    game.getLevel().removeRope(rope);
                }
            }
            // Any drop reruns the cleared-check, so losing the last rope off screen counts like
            // destroying it.
            if (removed) {
                startLevelCleanup();
            }
	}

	public int getWorld() {
            return game.getWorld();
	}
	
	/**
	 * Builds the one-based, zero-padded label. Series 0, position 4 gives the localized word
	 * "level" followed by "01.05". Position 36 or higher gives "Versus" plus the series and
	 * position-35, so series 0, position 36 gives "Versus 01.01".
	 */
	protected String getLevelName(int levelseries, int position) {
            int l = levelseries+1;
            int lp = position+1;
            if (lp < 37) {
                return ServiceLocator.getInstance().getProfile().localize("level") + " " + ((l>9)?"":"0") + l + "." + ((lp>9)?"":"0") + lp;
            }
            return "Versus " + ((l>9)?"":"0") + l + ".0" + (position - 35);
	}
	

	
	public LevelScreen.LevelState getState() {
		return this.state;
	}

	/**
	 * Moves on after a win. Below index 36 it asks LevelSet for the next slot: in the same world
	 * it restarts into it, and in a new world it opens the main menu. A null answer also leads to
	 * the main menu. At index 36 and above it goes to the menu or level select, or follows a
	 * pending level. In the end, if the world that was just played has 40 stars and its ending
	 * flag is unset, it always lands on the main menu with that world's ending cinematic.
	 */
	protected void advanceLevel() {
            // World captured before setWorld changes it, so star and ending checks refer to the
            // world just finished.
            int bestl = game.getWorld();
            if (game.getLevelIndex() < 36) {
                int[] looka = LevelSet.getInstance(game).nextIndex(game.getWorld(), game.getLevelIndex());
                if (looka != null) {
                    // True when the next slot is in another world. That case goes to the main menu
                    // rather than restarting in place.
                    boolean alevelseries = (game.getWorld() != looka[0]);
                    // Slots after index 17 in world 2 need premium. For example, a next slot of
                    // [2, 18] without premium opens level select instead.
                    if (looka[0] != 2 || looka[1] <= 17 || PremiumManager.getInstance().isPremium()) {
                        game.setWorld(looka[0]);
                        game.setLevelIndex(looka[1]);
                        if (!alevelseries) {
                            // restartLevel closes the fade, and update then calls loadLevel with
                            // the new world and index set just above.
                            this.restartLevel(false);
                        }
                        else {
                            this.fadeTransition.reset();
                            game.setState(ScreenManager.ScreenState.MAIN_MENU);

                            // Outside easter mode, finishing a world with all 40 stars sets up
                            // that world's ending cinematic unless its preference flag already
                            // records it. This method only reads those flags.
                            if(!PlayerProfile.getInstance().isEasterMode() &&  PlayerProfile.getInstance().getLevelStars(bestl) == 40) {
                                Preferences preferences = Gdx.app.getPreferences("Call of Kitty");
                                    switch(bestl) {
                                    case 0:
                                            if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_CANTALUS", false)) {
                                                    game.getMainMenu().setEnding(EndingScreen.Ending.CANTALUS);
                                                    game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
                                            }
                                            break;
                                    case 1:
                                            if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_MEGACITY", false)) {
                                                    game.getMainMenu().setEnding(EndingScreen.Ending.MEGACITY);
                                                    game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
                                            }
                                            break;
                                    case 2:
                                            if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_SPACESHIP", false)) {
                                                    game.getMainMenu().setEnding(EndingScreen.Ending.SPACESHIP);
                                                    game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
                                            }
                                            break;
                                    }
                            }
                            game.getMainMenu().show();
                        }
                    }
                    else {
                        this.fadeTransition.reset();
                        game.setState(ScreenManager.ScreenState.LEVEL_SELECT);
                        game.getLevelSelect().show();

                    }
                }
                else {
                    game.setState(ScreenManager.ScreenState.MAIN_MENU);
                    game.getMainMenu().show();
                }
            }
            else {
                // At versus indexes, a full 40-star world goes straight to the main menu with its
                // ending when unseen.
                if(PlayerProfile.getInstance().getLevelStars(bestl) == 40) {
                            this.fadeTransition.reset();
			game.setState(ScreenManager.ScreenState.MAIN_MENU);

			Preferences preferences = Gdx.app.getPreferences("Call of Kitty");
				switch(bestl) {
				case 0:
						if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_CANTALUS", false)) {
								game.getMainMenu().setEnding(EndingScreen.Ending.CANTALUS);
								game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
						}
						break;
				case 1:
						if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_MEGACITY", false)) {
								game.getMainMenu().setEnding(EndingScreen.Ending.MEGACITY);
								game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
						}
						break;
				case 2:
						if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_SPACESHIP", false)) {
								game.getMainMenu().setEnding(EndingScreen.Ending.SPACESHIP);
								game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
						}
						break;
				}
							game.getMainMenu().show();
			}	else if(PlayerProfile.getInstance().getPendingLevel() != -1) {
                            // The pending level is cleared before recursing, so the nested call
                            // cannot take this branch again.
                            game.setLevelIndex(PlayerProfile.getInstance().getPendingLevel());
                            PlayerProfile.getInstance().setPendingLevel(-1);
                            this.advanceLevel();
                    }	
                else {
					this.fadeTransition.reset();
					game.setState(ScreenManager.ScreenState.LEVEL_SELECT);
                    game.getLevelSelect().show();
                }
			}
			
			// Runs after every branch above. It can replace the screen already chosen with the
			// main menu and the ending. This check does not look at easter mode.
			if(PlayerProfile.getInstance().getLevelStars(bestl) == 40) {
				Preferences preferences = Gdx.app.getPreferences("Call of Kitty");
					switch(bestl) {
					case 0:
							if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_CANTALUS", false)) {
									this.fadeTransition.reset();
									game.setState(ScreenManager.ScreenState.MAIN_MENU);
									game.getMainMenu().setEnding(EndingScreen.Ending.CANTALUS);
							game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
							game.getMainMenu().show();
							}
							break;
					case 1:
							if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_MEGACITY", false)) {
									this.fadeTransition.reset();
									game.setState(ScreenManager.ScreenState.MAIN_MENU);
									game.getMainMenu().setEnding(EndingScreen.Ending.MEGACITY);
							game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
							game.getMainMenu().show();
							}
							break;
					case 2:
							if (!preferences.getBoolean("CINEMATIC_END_LEVELSET_SPACESHIP", false)) {
									this.fadeTransition.reset();
									game.setState(ScreenManager.ScreenState.MAIN_MENU);
									game.getMainMenu().setEnding(EndingScreen.Ending.SPACESHIP);
							game.getMainMenu().setPhase(MainMenuScreen.Phase.CINEMATIC_END_LEVELSET);
							game.getMainMenu().show();
							}
							break;
					}
			}
	}

	/**
	 * Regular load that counts toward the ad counter.
	 */
	public void loadLevel(int levelseries, int position, boolean test) {
		this.loadLevel(levelseries, position, test, false);
	}

	/**
	 * Rebuilds the whole level: it resets physics, tweens and dialogue, spawns the layout, adds
	 * all sprites to the backdrop, starts music, and then either opens directly or plays the
	 * versus intro. It ends in WAIT_OPEN with graceTimer at 1.
	 */
	public void loadLevel(int levelseries, int position, boolean test,
			boolean isAd) {
		ServiceLocator.getInstance().getPlatform()
				.trackEvent("Navigation", "OnInitLevel", "", 0);
                if (this.music!=null) { this.music.stop(); }
		
                // Ad loads and the first ten positions of world 0 do not count. When a counted
                // load reaches 7 and showAd returns true, the counter goes to 0 and the method
                // returns before anything is torn down or loaded.
                if ((levelseries != 0 || position >= 10) && !isAd) {
                   this.adCounter++;
                   if (this.adCounter == 6) {
                       ServiceLocator.getInstance().getPlatform().prepareAd();
                   } else if (this.adCounter>=7) {
                       if (ServiceLocator.getInstance().getPlatform().showAd(true)) {
                           this.adCounter = 0;
                           return;
                       }
                   }
                }
                this.savedStars =0;

		// After an ad, both counters restart at 1 instead of growing.
		if (!isAd) {
		    this.sessionCount++;
		} else {
                    this.sessionCount = 1;
                    this.attemptCount = 1;
                }
			this.loadStage = 4;
			this.game.clearStage();

			Box2dManager.getInstance().clearBodies();
			Box2dManager.getInstance().restart();
			// The contact listener is set on the world that getWorld returns after restart.
			Box2dManager.getInstance().getWorld().setContactListener(contactListener);

			// Killing every tween also stops any versus intro still running. inputLocked is set
			// again further down for the new level.
			ServiceLocator.getInstance().getTweenManager().killAll();
		DialogueManager.getInstance().reset();

		game.setWorld(levelseries);
		
		game.setLevelIndex(position);

		// Achievemnts
		if (levelseries == 1 ) {
			AchievementManager.getInstance().unlock(AchievementManager.Achievement.WELCOMETOTHEJUNGLE);
			} else if(levelseries == 2) {				
				AchievementManager.getInstance().unlock(AchievementManager.Achievement.SPACEKITTY);
			}
			this.hud.setText(this.getLevelName(levelseries, position));
                        // Both the layout slot and the level config come from LevelSet for the
                        // same series and position.
                        this.levelLayout = LevelSet.getInstance( game ).getSlot(levelseries, position);
			Level config  = LevelSet.getInstance( game ).getItem(levelseries, position);
			System.out.println("Loading level: "+config.getName());
			game.setLevel(config);
			game.getBackdrop().addUpdatable(game.getLevel());
			// Factory release and level reset run before the layout spawns its content into the
			// game.
			EntityFactory.getInstance().releaseAll();
			game.getLevel().reset();

			this.levelLayout.spawn(this.game);
			// The level is built and its ground created before its sprite lists are configured and
			// added below.
			game.getLevel().build();
			game.getLevel().createGround();
			
			this.music = LevelSet.getInstance( game ).getMusic(levelseries);
			this.music.setLooping(true);
			this.musicVolume = LevelSet.getInstance( game ).getVolume(levelseries);
			// The music always plays. With sound off it plays at volume 0, so turning sound on
			// only needs a volume change.
			if (SettingsManager.getInstance().getSoundOn()) {  
				this.music.setVolume(musicVolume);
			}
			else
				this.music.setVolume(0f);
			this.music.play();
			this.overlay.setMusic(music, musicVolume);

			for (PhysicsSprite o : game.getLevel().getPlanks()) {
				o.configure();
				game.getBackdrop().addActor(o);
				game.getBackdrop().addUpdatable(o);
			}

				// Ropes are added in two passes: upside-down cubes go after the plates and the
				// rest before them, which sets their order in the backdrop.
				for (PhysicsSprite o : game.getLevel().getRopes()) {
					if (!(o instanceof UpsideDownCube)) {
						o.configure();
						game.getBackdrop().addActor(o);
						game.getBackdrop().addUpdatable(o);
					}
				}

				for (SceneActor o : game.getLevel().getPlates()) {
					o.configure();
					game.getBackdrop().addActor(o);
					game.getBackdrop().addUpdatable(o);
				}

				for (PhysicsSprite o : game.getLevel().getRopes()) {
					if (o instanceof UpsideDownCube) {
						o.configure();
						game.getBackdrop().addActor(o);
						game.getBackdrop().addUpdatable(o);
					}
				}

				for (PhysicsSprite o : game.getLevel().getBoxes()) {
					o.configure();
					game.getBackdrop().addActor(o);
					game.getBackdrop().addUpdatable(o);
				}

				for (PlancheCat o : game.getLevel().getEnemies()) {
					o.configure();
					game.getBackdrop().addActor(o);
					game.getBackdrop().addUpdatable(o);
				}
                                for (PlancheCat o : game.getLevel().getZombies()) {
					o.configure();
					game.getBackdrop().addActor(o);
					game.getBackdrop().addUpdatable(o);
				}

				// The frame is built with a ceiling only if the layout reports one.
				game.getLevel().buildFrame(game,this.levelLayout.hasCeiling());
				game.getBackdrop().addActor(this.smokeParticles);

				this.leftDoor.reset();
				this.rightDoor.reset();

				// In world 2 the pause door hides itself and the reset door can be dragged; other
				// worlds turn both off.
				if(levelseries==2) {
					this.leftDoor.setAutoHide( true );
					this.rightDoor.setDragEnabled(true);
				}else {
					this.leftDoor.setAutoHide( false );
					this.rightDoor.setDragEnabled(false);
				}



				game.getBackdrop().addActorToLayer(this.versusBanner, Layer.FOREGROUND);

				game.getBackdrop().addActorToLayer(this.transitionLeft, Layer.FOREGROUND);
				game.getBackdrop().addActorToLayer(this.transitionRight, Layer.FOREGROUND);
				game.getBackdrop().addActorToLayer(this.fadeTransition, Layer.FOREGROUND);

				// Counted after all ropes are added and before any can be removed, so the cleared
				// ratio starts at 1.
				this.initialCount = game.getLevel().getRopes().size;

			game.getBackdrop().addActorToLayer(this.rightDoor, Layer.UI);
			game.getBackdrop().addActorToLayer(this.leftDoor, Layer.UI);
			this.hud.reset();
			game.getBackdrop().addActorToLayer(this.hud, Layer.UI);
			game.getBackdrop().addUpdatable(this.hud);

            // A new touch spark for each level, added after the stage was cleared at the top of
            // this method.
            this.touchParticles = new TimedEffectActor(
            		"particles/voyantTouch", "particles", -0x3E8, -0x3E8 );
            game.getBackdrop().addActor(this.touchParticles);

                // The opening starts from 0 and rests, and graceTimer 1 blocks explosions for the
                // first second.
                this.fadeProgress = 0f;
                this.fadeVelocity = 0f;
                this.state = LevelState.WAIT_OPEN;
                this.graceTimer = 1f;
            
		// Positions below 36 open at once with input free. Versus positions lock input and play an
		// intro timeline first.
		if(position<36) {
			this.inputLocked =	false;
			this.transitionLeft.setPosition(240f ,  1400f);
			this.transitionRight.setPosition(240f ,  -1200f);

			this.versusBanner.setPosition(
					-1000f ,  -1000f);
			
			this.leftDoor.popIn(0.7f);
			this.rightDoor.slideOut(0.7f);
			hud.fadeIn();
                        if (SettingsManager.getInstance().getTutorialOn()) {
                            game.getLevel().onReset();
                        }
		}else {
			this.inputLocked =	true;
			// In versus the panels start near the middle (y 1160 and -200) so they can slide apart
			// later.
			this.transitionLeft.setPosition(240f ,  1160f);
			this.transitionRight.setPosition(240f ,  -200f);

			this.versusBanner.setPosition(
					115f*2f ,  240f*2f);
			this.versusBanner.setOrigin(10.6f ,  10.6f);
			this.versusBanner.setRotation(0f);
			this.versusBanner.setAlpha(0f);
			
			
			// In a sequence each tween starts after the one before it ends, its own delay
			// included. Here that is 3 s for the first three tweens, 3.3 s for each panel, 2.5 s
			// for each of the three closing banner tweens and 3 s before the callback, so input
			// unlocks about 20.1 s after the load.
			Timeline sequence = Timeline.createSequence();
			
			sequence.push(((Tween)
					Tween.to(this.versusBanner, 2, 1f)
							.target(1.0f/4f).delay(0f))
									.ease(Quad.INOUT)
			
			);
			
				sequence.push(((Tween)
						Tween.to(this.versusBanner, 3, 1f)
								.target(360f).delay(0f))
										.ease(Quad.INOUT)
				
				);
				sequence.push(((Tween)
						Tween.to(this.versusBanner, 4, 1f)
								.target(4f/5f).delay(0f))
										.ease(Quad.INOUT)
				
				);
			
				sequence.push(((Tween)
						Tween.to(this.transitionLeft, 1, 0.8f)
								.target((2350f)).delay(2.5f))
										.ease(Quad.INOUT)
                                            
						
				)
			
			;
				sequence.push(
						((Tween)
				Tween.to(this.transitionRight, 1, 0.8f)
						.target((-1350f)).delay(2.5f))
								.ease(Quad.INOUT)
		);
			

			
				sequence.push(((Tween)
						Tween.to(this.versusBanner, 2, 0.5f)
								.target(0.0f/5f).delay(2f))
										.ease(Quad.INOUT)
				
				);
	
				sequence.push(((Tween)
						Tween.to(this.versusBanner, 3, 0.5f)
								.target(720f).delay(2f))
										.ease(Quad.INOUT)
				
				);
				sequence.push(((Tween)
						Tween.to(this.versusBanner, 4, 0.5f)
								.target(0f/5f).delay(2f))
										.ease(Quad.INOUT)
				
				);
			
			
				sequence.push(((Tween)
						Tween.call(this.unlockInput)
								.delay(3f))
				
				);
			
			sequence.start(ServiceLocator.getInstance().getTweenManager());

			// The doors come in after 2.7 s instead of 0.7 s, while the intro is playing.
			this.leftDoor.popIn(2.7f);
			this.rightDoor.slideOut(2.7f);
			
			hud.fadeIn();
                        game.getLevel().onReset();

		}
		
		this.fadeTransition.reset();
		// The fade opens with no delay. update turns WAIT_OPEN into WAIT_OPEN_ELEC when it reports
		// DONE.
		this.fadeTransition.open(0f);
		
		// On the seventh attempt, at a level below index 35 with 1 star whose next level has under
		// 1 star, the skip-level dialogue is offered unless its preference flag is set.
		if(this.attemptCount == 7 && game.getLevelIndex() < 35 
				&& PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()) == 1
				&& PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1) < 1
				&& !(Gdx.app.getPreferences("Call of Kitty").getBoolean("SKIP_LEVEL", false))) {
			Array messages = new Array();
			messages.add(ServiceLocator.getInstance().getProfile().localize("SKIP_LEVEL"));
			DialogueManager.getInstance().showDialogueTitled(messages, "SKIP_LEVEL");
		}
	}

	/**
	 * The popup and the layout get every press. Doors get presses in play and waiting states, and
	 * pieces can be tapped only in PLAYING or WAIT_OPEN_ELEC when no dialogue is open and input is
	 * free. It returns false on every path.
	 */
	public boolean touchDown(float f, float g) {
		this.overlay.press(f, g);
		levelLayout.drag(f, g);
		switch(this.state){
		case PLAYING:
		case WAIT_OPEN_ELEC:
			this.rightDoor.press(f, g);
			this.leftDoor.press(f, g);

			if (DialogueManager.getInstance().isOpen() || inputLocked) { return false; }

			Vector3 tp = this.touchPoint;
			Body bd;
			Object userObj;
			Object userOwner;
			// Screen to physics units: a tap at (250, 400) becomes (2.5, 4.0), and the query box
			// reaches 0.1 around it.
			tp.set(f*0.01f, g*0.01f, 0f);
			this.pickedBody = null;
			Box2dManager.getInstance().getWorld().
			QueryAABB(this.bodyQueryCallback, tp.x - 0.1f, tp.y - 0.1f, tp.x + 0.1f, tp.y + 0.1f);
			
			// The tap counts only if a body was found, its user data is a BodyUserData, and that
			// data's owner is a PhysicsSprite.
			if(	(bd = this.pickedBody) != null &&
					((userObj = bd.getUserData()) instanceof BodyUserData) &&
					(userOwner = ((BodyUserData) userObj).getOwner()) instanceof PhysicsSprite){
				
				PhysicsSprite ext = (PhysicsSprite) userOwner;

				// Scene cubes are handled entirely by toggleTarget and never explode. Any other
				// sprite may explode only once graceTimer has run out; otherwise the tap just
				// shows touch particles.
				if (!toggleTarget(ext)) {
					if (this.graceTimer<=0f && explodeTarget(ext)) {
						AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.DEMOLITIONWORKER);
						return false;
					} else {						
						// Resetting the duration to 0 restarts the spark at the tap point.
						this.touchParticles.setPosition(f, g);
						this.touchParticles.setDuration(0f);
					}
				}
				
				
			}
			break;
		case WAIT_RELOAD:
		case WAIT_CHECK:
		case WAIT_LOSE:
		case WAIT_EXPLOSION_MENU:
		case EXPLODING:
			this.rightDoor.press(f, g);
			this.leftDoor.press(f, g);
		}
		return false;
	}


	/**
	 * A release inside the layout unlocks an achievement in any state. In WIN, LOSE and PAUSE the
	 * release goes to the popup; otherwise it goes to the doors. It returns true only when a door
	 * handled it.
	 */
	public boolean touchUp(float f, float g) {
		if (levelLayout.containsPoint(f, g)) {
			AchievementManager.getInstance().unlock(AchievementManager.Achievement.GRAVITYKITTY);
		}
		
		switch(this.state){
		case WIN:
		case LOSE:
		case PAUSE:
		{
			switch (this.overlay.handleClick(f,g)) {
			case CLOSE:
			    // CLOSE does the same as leaving pause in togglePause: it restores the saved
			    // state, hides the popup and brings the doors back.
			    this.state = savedState;
			    overlay.configure(GamePopup.PopupState.PAUSE, this.attemptCount, 
			    		PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()),
			    			(game.getLevelIndex()<35)?PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1):2,getLevelName(game.getWorld(), game.getLevelIndex()),(game.getLevelIndex()>35));
				overlay.animateOut();
				this.leftDoor.popIn(0.7f);
				this.rightDoor.slideOut(0.7f);
				break;
			case MENU:
				fadeTransition.reset();
				game.setState(ScreenManager.ScreenState.LEVEL_SELECT);
				game.getLevelSelect().show();
				// Level select opens on the page that holds the current level.
				game.getLevelSelect().showCurrentLevelPage();

				break;
			case NEXT:
				overlay.animateOut();
				// Leaving through NEXT from a fail or pause popup still counts an attempt on the
				// level being left.
				switch (overlay.getState()) {
				case FAIL:
					PlayerProfile.getInstance().incrementAttempts(game.getWorld(), game.getLevelIndex());
					break;
				case PAUSE:
					PlayerProfile.getInstance().incrementAttempts(game.getWorld(), game.getLevelIndex());
					break;
				}
				this.attemptCount = 1;


				this.advanceLevel();
				break;
			// The popup reset passes test true, so restartLevel leaves the doors in place.
			case RESET:
				overlay.animateOut();
				this.sessionCount=0;
				this.restartLevel(true);
				break;
			}

		}
			break;
		default:
				// A reset from the door also clears sessionCount before restarting, with door
				// animation.
				if (this.rightDoor.release(f, g))
				{
					this.sessionCount = 0;
					this.restartLevel(false);
					return true;
				} else if(this.leftDoor.release(f, g)){
					//click pause
					savedState = state;
			        state = LevelState.PAUSE;
			        overlay.configure(GamePopup.PopupState.PAUSE, this.attemptCount
			        		, PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()),
			        			(game.getLevelIndex()<35)?PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1):2,getLevelName(game.getWorld(), game.getLevelIndex()),(game.getLevelIndex()>35));
			        hud.fadeOut();
					overlay.animateIn(0.7f);
					this.rightDoor.slideIn(0.08f);
					this.leftDoor.popOut(0.08f);
					game.getBackdrop().removeActor(overlay);
					game.getBackdrop().addActorToLayer(overlay, Layer.UI);
					for(CubeRougeEntity o:game.getLevel().getBoxes())
						o.clearLines();
					for(Lightning o:game.getLevel().getWires())
						 o.stopSound();

					return true;
				}
				break;

		}
		return false;
	}

	/**
	 * Handles a tap on any piece other than a scene cube. Cats meow and return false. Grey cubes
	 * and the listed balls explode, flip gravity or vanish, then refresh graceTimer, rerun the
	 * cleared-check while PLAYING, and vibrate for 10 ms if enabled. Any other type returns false.
	 */
	protected boolean explodeTarget(PhysicsSprite ext) {
		boolean result = true;		
		if (ext instanceof PlancheCat) {

			if( SettingsManager.getInstance().getSoundOn() )  {
				int message = MathUtils.random( 1, 3 );
                Sound sound = SoundManager.getInstance().getSound( "cat" + String.valueOf( message ));
                long soundId = sound.play(0.8f); 
                sound.setPitch(soundId, 1f);
			}
			// Returning false sends touchDown on to the touch spark.
			result = false;

        }						
		else if(ext instanceof AbstractGrisCube ||
				ext instanceof PulsingBall  ||
				ext instanceof GreyBallSmall  ||
				ext instanceof GreyBallLarge  ||
				ext instanceof GreenBallSmall  ||
				ext instanceof GreenBallLarge) {
			
                        // The inner branches are tried in this order, and the last one is a plain
                        // removal with smoke.
                        if(ext instanceof PulsingGrisCube ) {
				PulsingGrisCube cube = ((PulsingGrisCube) ext);

				// The blast uses the cube's own force and range values, and flagged scene cubes
				// are removed after it.
				game.getLevel().applyExplosion(cube.getX(), cube.getY(), cube.getPower(), cube.getMaxForce(), 
						cube.getAnimalPower(), cube.getMaxPower());
				game.getLevel().removeRope(cube);
				cube.touch();
				this.removeFlagged();
				Sound sound = SoundManager.getInstance().getSound("large_explosion");
				if (SettingsManager.getInstance().getSoundOn()) {
    				long soundId = sound.play(1f); 
                    sound.setPitch(soundId, 1.6f);
    			}
				
				AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.EXPERTARTIFICER);
			}
			else if(ext instanceof UpsideDownCube) {
				UpsideDownCube cube = ((UpsideDownCube) ext);
				cube.invertGravity();
				game.getLevel().removeRope(cube);
				this.removeFlagged();
			}	
			else if(ext instanceof PulsingBall) {
				PulsingBall cube = ((PulsingBall) ext);

				game.getLevel().applyExplosion(cube.getX(), cube.getY(), cube.getPower(), cube.getMaxForce(), 
						cube.getAnimalPower(), cube.getMaxPower());
				game.getLevel().removeRope(cube);
				cube.explode();
				
				this.removeFlagged();
				Sound sound = SoundManager.getInstance().getSound("large_explosion");
				if (SettingsManager.getInstance().getSoundOn()) {
    				// Volume 1, pitch 1.6 and centre pan: the same sound the pulsing-cube branch
    				// plays through setPitch.
    				sound.play(1f, 1.6f, 0f);
    			}
				        AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.EXPERTARTIFICER);
			} else {
					  						ext.setHeld(false);
                         this.smokeParticles.setPosition(ext.getX(),ext.getY());
                         this.smokeParticles.setDuration(0f);
					game.getLevel().removeRope(ext);
                         this.removeFlagged();
						 if (SettingsManager.getInstance().getSoundOn()) {
							  SoundManager.getInstance().getSound("pop").play(1.0f);
						 }
				
					}
			
			// The next explode tap has to wait one second, because touchDown requires graceTimer
			// to be at most 0.
			graceTimer = 1.0f;
			
			// The cleared-check runs only in PLAYING. During the opening, setOpen runs it when the
			// opening ends.
			if (this.state==LevelState.PLAYING) {
				startLevelCleanup();
			}
			
			if (SettingsManager.getInstance().getVibrationOn()) {
				Gdx.input.vibrate(10);
			}
			

			
		
		} else result = false;
		return result;
	}

	/**
	 * Starts a reload of the current world and index. It stops the music, closes the fade over 0.2
	 * s and closes any dialogue, and update calls loadLevel once the fade is DONE. World 0, index
	 * 4 is tracked as "Level01x05".
	 */
	public void restartLevel(boolean test) {
		// current level
	  ServiceLocator.getInstance().getPlatform()
			.trackEvent("Reset", "Level"+ ((game.getWorld()+1<10)? "0":"") + (game.getWorld()+1)+"x" + ((game.getLevelIndex()+1<10)? "0":"") + (game.getLevelIndex()+1) + (PlayerProfile.getInstance().isEasterMode()?" (easter mode)":""), "", 0);
		this.state = LevelState.WAIT_CLOSE;
		if ( this.music != null )
			this.music.stop();
		// With test false the doors animate away; the popup reset passes true.
		if (!test) {
			
			this.rightDoor.slideIn(0.08f);
			this.leftDoor.popOut(0.08f);
		}
		this.fadeTransition.close(0.2f);
		
		DialogueManager.getInstance().close();
		
		this.attemptCount++;
	}
	
	/**
	 * Records the win as 2 stars for the current level, stores the returned attempt count and
	 * saves the profile.
	 */
	protected void saveProgress() {
		PlayerProfile.getInstance().setStars(game.getWorld(), game.getLevelIndex(), 2);
		this.savedStars = PlayerProfile.getInstance().incrementAttempts(game.getWorld(), game.getLevelIndex());
		PlayerProfile.getInstance().save();
	}

	public void update() {
            if (this.state != LevelState.PAUSE) {
                // The pieces move only while the level is not paused.
                Box2dManager.getInstance().getWorld().step(Gdx.graphics.getDeltaTime(), 6, 2);


                switch(this.state){
                // These cases fall through to PLAYING, so the cleared-check also runs while the
                // opening animates.
                case WAIT_OPEN:
                case WAIT_OPEN_ELEC:
                        this.setOpen();
                case PLAYING:
                        if(game.getLevel().allRopesCleared()) {
                            if(this.state!=LevelState.WAIT_LOSE && this.state!=LevelState.WAIT_CLOSE) {
                                // A four-second settle timer starts once allRopesCleared reports
                                // true.
                                this.checkTimer = 4f;
                                this.state = LevelState.WAIT_CHECK;

                            }
			}
			break;
		case WAIT_CHECK:
                        // Read here for the versus-lose tutorial flag.
                        Preferences preferences = Gdx.app.getPreferences("Call of Kitty");
                        checkTimer -= Gdx.graphics.getDeltaTime();
			if(checkTimer<0f  && this.state!=LevelState.WAIT_CLOSE) {
				// A win needs no enemy cats and no zombie cats left after the settle timer.
				if (game.getLevel().noEnemiesAlive() && 
                                   		        game.getLevel().hasNoZombies()) {
					ServiceLocator.getInstance().getPlatform()
					.trackEvent("Success", "Level"+ ((game.getWorld()+1<10)? "0":"") + (game.getWorld()+1)+ "x" + ((game.getLevelIndex()+1<10)? "0":"") + (game.getLevelIndex()+1)+ (PlayerProfile.getInstance().isEasterMode()?" (easter mode)":""), "", 0);
					if (game.getWorld() == 0 && game.getLevelIndex() == 0) {
						
						AchievementManager.getInstance().unlock(AchievementManager.Achievement.AWWWFIRSTSAVE);
					}

                                        if (this.sessionCount==8) {
                                        if (game.getWorld() == 0) {
                                                AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.CANTALUSBOSS);
					}else if (game.getWorld() == 1) {
						AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.MEGACITYBOSS);					
					}else if (game.getWorld() == 2) {
						AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.THESPACESHIPBOSS);
					}
					}
                                        game.getBackdrop().removeActor(this.overlay);
                                        game.getBackdrop().addActorToLayer(this.overlay, Layer.UI);

                                        if (game.getLevel()!=null) {
                                            // Surviving zombies are set back to NORMAL once the
                                            // level is won.
                                            for ( PlancheCat o : game.getLevel().getZombies()) {
                                                o.setState(PlancheCat.CatState.NORMAL);
                                            }
                                        }

					this.state = LevelState.WIN;
					this.overlay.configure(GamePopup.PopupState.CLEAR, this.attemptCount,
					PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()),
					(game.getLevelIndex()<35)?PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1):2,getLevelName(game.getWorld(), game.getLevelIndex()),(game.getLevelIndex()>35));
					this.overlay.animateIn(0f);
                                        game.getBackdrop().removeActor(this.leftDoor);
                                        game.getBackdrop().removeActor(this.rightDoor);
					// Wires are disabled and red-cube lines hidden so nothing moves behind the
					// clear popup.
					game.getLevel().setWiresEnabled(false);
					
					for (CubeRougeEntity o : game.getLevel().getBoxes()) {
                                                o.setLinesVisible(false);
                                        }

                                        this.saveProgress();
                            } else {


                                // The versus-lose tutorial shows once, when no zombies remain but
                                // the win test still failed.
                                if ( game.getLevel().hasNoZombies() && !preferences.getBoolean("TUTO_VERSUS_LOOSE", false) ) {
                                    Array messages = new Array();
                                    messages.add(ServiceLocator.getInstance().getProfile().localize("TUTO_VERSUS_LOOSE"));
                                    DialogueManager.getInstance().showDialogueTitled(messages,"TUTO_VERSUS_LOOSE");
                                }


			    // With explosionDelay 0, the block below opens the fail popup in this same frame.
			    this.state = LevelState.WAIT_EXPLOSION_MENU;
                            this.explosionDelay = 0f;
				}
			}
			break;
		}
		// graceTimer, the fail delay, the reload check and the particles below all run only
		// outside PAUSE, so they freeze while paused.
		if (graceTimer>0f) {
			graceTimer -= Gdx.graphics.getDeltaTime();
		}
		// Counts down the fail delay and then shows the fail popup in place of the doors.
		if(this.state==LevelState.WAIT_EXPLOSION_MENU) {
			if(this.explosionDelay>0f) {
				this.explosionDelay -= Gdx.graphics.getDeltaTime();
			} else {
				this.state = LevelState.LOSE;
				this.overlay.configure(GamePopup.PopupState.FAIL, this.attemptCount,
				PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()),
				(game.getLevelIndex()<35)?PlayerProfile.getInstance().getStars(game.getWorld(), game.getLevelIndex()+1):2,getLevelName(game.getWorld(), game.getLevelIndex()),(game.getLevelIndex()>35));
				this.overlay.animateIn(0f);
				game.getBackdrop().removeActor(this.overlay);
				game.getBackdrop().addActorToLayer(this.overlay, Layer.UI);
                                    game.getBackdrop().removeActor(this.leftDoor);
                                    game.getBackdrop().removeActor(this.rightDoor);
			}
			
		}
		// Reload after restartLevel waits for the closing fade to finish. A finished opening fade
		// moves WAIT_OPEN to WAIT_OPEN_ELEC, which lets touchDown accept taps.
		if (this.state==LevelState.WAIT_CLOSE && this.fadeTransition.getState()==SceneTransition.TransitionState.DONE) {
			this.loadLevel(game.getWorld(),game.getLevelIndex(),true);
		} else if (this.state==LevelState.WAIT_OPEN && this.fadeTransition.getState()==SceneTransition.TransitionState.DONE) {
                    this.state = LevelState.WAIT_OPEN_ELEC;
                }


		this.touchParticles.update(Gdx.graphics.getDeltaTime());
               this.smokeParticles.update(Gdx.graphics.getDeltaTime());
		

	// Per-frame world checks: off-screen ropes, zombie and enemy cats, plates, and easter-mode
	// companion cubes.
	if(game.getLevel()!=null) {
            removeOutOfScreenRopes();
		for (PlancheCat o : game.getLevel().getZombies()) {

			// A zombie beyond x -300 or 780 in a calm state is set to explode. WAIT_LOSE is
			// excluded, so a loss under way is not restarted.
			if (
                                    (o.getX()<-300f || o.getX()>780f) && 
                                    (o.getState()==PlancheCat.CatState.NORMAL 
                                    || o.getState()==PlancheCat.CatState.WAITING_TO_CHECK)
                                    && this.state!=LevelState.WAIT_LOSE 
                                    ) {
                                o.setState(PlancheCat.CatState.WAITNG_TO_EXPLODE);
			}
			// A zombie about to explode starts the loss: wires off, fail tracked, WAIT_LOSE. The
			// state guard keeps this to once per loss.
			if (o.getState()==PlancheCat.CatState.WAITNG_TO_EXPLODE || 
				o.getState()==PlancheCat.CatState.WAITNG_TO_EXPLODE_RED) {
				if(this.state!=LevelState.WAIT_LOSE && this.state !=LevelState.WAIT_CLOSE) {
					ServiceLocator.getInstance().getPlatform()
					.trackEvent("Fail", "Level"+ ((game.getWorld()+1<10)? "0":"") + (game.getWorld()+1)+ "x" + ((game.getLevelIndex()+1<10)? "0":"") + (game.getLevelIndex()+1)+ (PlayerProfile.getInstance().isEasterMode()?" (easter mode)":""), "", 0);
					game.getLevel().setWiresEnabled(false);
					this.state = LevelState.WAIT_LOSE;
				}
				
			}
				
			if (o.getState()==PlancheCat.CatState.EXPLODE) {
				o.setState(PlancheCat.CatState.DONE);
				// Only one exploding zombie is handled per frame. The break leaves the loop right
				// after it is removed from the list being looped over.
				game.getLevel().getZombies().removeValue(o, true);
				// Zombie blasts use 800 and 3.42 for both force and range values, while enemies
				// use 65 and 0.3.
				game.getLevel().applyExplosion(o.getX(), o.getY(), 800f, 3.42f, 800f, 3.42f);
						o.kick();
						o.resetEffects();
				
				if (SettingsManager.getInstance().getVibrationOn()) {
					Gdx.input.vibrate(30*3);
				}
					game.getLevel().setWiresEnabled(true);
					for (CubeRougeEntity cube : game.getLevel().getBoxes()) {
							cube.removePoint(o);
					}
						// An explosion during WAIT_LOSE opens the fail popup 1.5 s later.
						if (this.state==LevelState.WAIT_LOSE) {
							this.explosionDelay = 1.5f;
							this.state = LevelState.WAIT_EXPLOSION_MENU;
						}
						break;
					}
				} 
				
				for (PlancheCat o : game.getLevel().getEnemies()) {
					
					// Enemies go off screen under the same rule as zombies, but only zombies about
					// to explode trigger WAIT_LOSE.
					if (
							(o.getX()<-300f || o.getX()>780f) &&
							(o.getState()==PlancheCat.CatState.NORMAL 
							|| o.getState()==PlancheCat.CatState.WAITING_TO_CHECK)
								&& this.state!=LevelState.WAIT_LOSE) {
						o.setState(PlancheCat.CatState.WAITNG_TO_EXPLODE);
					}
					if (o.getState()==PlancheCat.CatState.EXPLODE) {
						o.setState(PlancheCat.CatState.DONE);
						game.getLevel().getEnemies().removeValue(o, true);
						game.getLevel().applyExplosion(o.getX(), o.getY(), 65f, 0.3f, 65f, 0.3f);
						o.kick();
						o.resetEffects();
						
						if (SettingsManager.getInstance().getVibrationOn()) {
							Gdx.input.vibrate(30*3);
						}
							game.getLevel().setWiresEnabled(true);
							for (CubeRougeEntity cube : game.getLevel().getBoxes()) {
									cube.removePoint(o);
							}
						if (this.state==LevelState.WAIT_LOSE) {
							this.explosionDelay = 1.5f;
							this.state = LevelState.WAIT_EXPLOSION_MENU;
						}
						break;
					}
				}
				// A plate with an anchor blows up both the plate and the anchor, destroys both
				// bodies and removes both from the list. At most one pair is handled per frame.
				for (PulsingCube o : game.getLevel().getPlates()) {
					if (o.getAnchor() != null) {
						game.getLevel().applyExplosion(o.getX(), o.getY(), o.getPower(), o.getMaxForce(), o.getAnimalPower(), o.getMaxPower());
						game.getLevel().applyExplosion(o.getAnchor().getX(), o.getAnchor().getY(), o.getAnchor().getPower(), o.getAnchor().getMaxForce(), o.getAnchor().getAnimalPower(), o.getAnchor().getMaxPower());
						Box2dManager.getInstance().getWorld().destroyBody(o.getBody());
						Box2dManager.getInstance().getWorld().destroyBody(o.getAnchor().getBody());
						game.getLevel().getPlates().removeValue(o, true);
						game.getLevel().getPlates().removeValue(o.getAnchor(), true);

						break;
					}
					
				}
                                if (PlayerProfile.getInstance().isEasterMode()) {
                                    Iterator<PhysicsSprite> iter = game.getLevel().getRopes().iterator();
                                    while(iter.hasNext()) {
                                        PhysicsSprite obj = iter.next();
                                        if (obj instanceof CompanionCube) {
                                            CompanionCube cube = (CompanionCube) obj;
                                            // In easter mode a touched companion cube leaves
                                            // smoke, then its actor, body and list entry are
                                            // removed.
                                            if (cube.getState()==CompanionCube.CompanionState.TOUCHED) {
                                                this.smokeParticles.setPosition(cube.getX(),cube.getY());
                                                this.smokeParticles.setDuration(0f);
							
							game.getBackdrop().removeActor(cube);
							Box2dManager.getInstance().getWorld().destroyBody(cube.getBody());
                                                        game.getLevel().getRopes().removeValue(cube, true);
							
                                            }
                                        }

                                    }
                                }
                                
				
		    }
		}
	}

		/**
		 * The level counts as cleared when no non-sensor rope remains, and then every zombie cat
		 * is set to WAITING_TO_CHECK. For example, 0 of 5 gives 0 and triggers it, and 2 of 5
		 * gives 0.4 and does nothing. With initialCount 0, 0f/0f is NaN, which never equals 0, so
		 * nothing changes.
		 */
		protected void startLevelCleanup() {
                    int counter = 0;
	    	   for (PhysicsSprite o : game.getLevel().getRopes()) {
	    		   if (!o.isSensor()) {
	    			   counter++;
	    		   }
	    	   }
			if (game.getLevel()!=null) {
				
				float kr = counter;  
				float lr = this.initialCount;
				
				float cleanRatio =  kr/lr;
				
				if ( cleanRatio==0f) {
					for ( PlancheCat o : game.getLevel().getZombies()) {
						o.setState(PlancheCat.CatState.WAITING_TO_CHECK);
					}
				}
			}
		}

	
}
