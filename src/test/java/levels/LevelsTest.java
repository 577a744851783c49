/*
 * Builds the game's levels outside the launcher. A bare libGDX harness starts with an empty
 * application, the singletons are reset by reflection, and the atlases finish loading before a
 * ScreenManager and its LevelSet are made. load repeats the level screen's steps: it clears
 * physics bodies, pools and backdrop, then resets, spawns, builds, adds the ground and adds the
 * frame. Tests use it to check body counts, pool supply, level order and names, explosion forces,
 * win checks and tutorial hooks.
 */
package levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import actors.EntityFactory;
import actors.FontCache;
import actors.GameAssets;
import app.game.cats.PhysicsSprite;
import app.game.cats.PlancheCat;
import app.game.cats.PlancheCat.CatState;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.physics.box2d.World;
import harness.GdxHarness;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import physics.Box2dManager;
import sound.SoundManager;
import com.badlogic.gdx.utils.Array;

/** The stages and their levels as the level screen loads and plays them, through LevelSet. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * Rebuilt before every test by loadGame.
	 */
	private ScreenManager game;
	private LevelSet levels;

	@Before
	public void loadGame () throws ReflectiveOperationException {
		// Gives every media source a duration of 100 and no preparation delay, so music can load
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// An empty application: the harness only needs to bring up libGDX's backends.
		GdxHarness.start(new ApplicationAdapter() {
		});
		// Clears each singleton's static instance so that no state from an earlier test carries
		// over.
		for (Class<?> type : new Class<?>[] {GameAssets.class, FontCache.class, EntityFactory.class, SoundManager.class,
			DialogueManager.class, ServiceLocator.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// LevelSet's instance field is reachable from this package, so it is cleared directly.
		LevelSet.instance = null;
		GameAssets.getInstance().loadGameAtlases();
		// Spins until every atlas is loaded, because ScreenManager and LevelSet need the textures.
		while (!GameAssets.getInstance().updateLoading()) {
		}
		game = new ScreenManager();
		levels = LevelSet.getInstance(game);
	}

	/** Every stage element LevelSet hands out, with whether it is the mirrored (bonus) side. */
	private List<StageElement> stages () {
		List<StageElement> stages = new ArrayList<>();
		// On the normal side, rows 0 to 2 give slots 0, 18 and 36 and row 3 gives slot 0, which
		// makes 10 stages. On the mirrored side each row's slots 0 and 1 share one stage, which
		// adds 4. contains drops the repeats: 14 in all.
		for (boolean mirrored : new boolean[] {false, true}) {
			levels.setMirrored(mirrored);
			for (int row = 0; row < 4; row++)
				for (int idx = 0; idx < (mirrored ? 2 : row == 3 ? 18 : 40); idx += mirrored ? 1 : 18) {
					StageElement stage = levels.getSlot(row, idx);
					if (!stages.contains(stage)) stages.add(stage);
				}
		}
		// Sets the normal side again so later LevelSet calls are not left on the mirrored side.
		levels.setMirrored(false);
		return stages;
	}

	/** Loads a level the way the level screen does: fresh world and pools, backdrop, pieces, ground, frame. */
	private World load (StageElement stage, Level level) {
		// Clearing first keeps the previous level's bodies and pooled pieces out of the new one.
		// setLevel comes before the level's own steps.
		Box2dManager.getInstance().clearBodies();
		EntityFactory.getInstance().releaseAll();
		game.getBackdrop().clearActors();
		game.getBackdrop().clearUpdatables();
		game.setLevel(level);
		level.reset();
		stage.spawn(game);
		level.build();
		level.createGround();
		level.buildFrame(game, stage.hasCeiling());
		return Box2dManager.getInstance().getWorld();
	}

	private static List<PhysicsSprite> pieces (Level level) {
		List<PhysicsSprite> pieces = new ArrayList<>();
		// Null entries are kept so that callers can spot a pool that ran dry.
		for (Array<? extends PhysicsSprite> list : List.of(level.getRopes(), level.getPlanks(), level.getPlates(),
			level.getBoxes(), level.getZombies(), level.getEnemies()))
			for (PhysicsSprite piece : list)
				pieces.add(piece);
		return pieces;
	}

	@Test
	public void everyLevelOfEveryStageBuildsFromThePoolsWithItsGroundAndPlays () {
		List<StageElement> stages = stages();
		assertEquals(14, stages.size());
		int count = 0;
		for (StageElement stage : stages) {
			for (Object slot : stage.getSlots()) {
				Level level = (Level) slot;
				World world = load(stage, level);
				// The floor, and the ceiling of the stages with a top row.
				assertEquals(level.getName(), stage.hasCeiling() ? 2 : 1, world.getBodyCount());
				List<PhysicsSprite> pieces = pieces(level);
				assertFalse(level.getName(), pieces.isEmpty());
				for (PhysicsSprite piece : pieces) {
					assertNotNull(level.getName() + ": a pool ran dry", piece);
					piece.configure();
				}
				// The frame adds 7 wires, or 14 on stages with a ceiling.
				assertEquals(level.getName(), (stage.hasCeiling() ? 14 : 7), level.getWires().size);
				// The timed drops of the next minute come from the pools too.
				for (int frame = 0; frame < 600; frame++)
					level.update(0.1f);
				for (PhysicsSprite piece : pieces(level))
					assertNotNull(level.getName() + ": a pool ran dry on a drop", piece);
				count++;
			}
		}
		// Three worlds of two sheets and a versus sheet, the cave, and four bonus pairs.
		assertEquals(3 * (18 + 18 + 4) + 18 + 4 * 2, count);
	}

	@Test
	public void levelSetOrdersTheLevelsAcrossSheetsAndRows () {
		int[] at = {0, 0};
		int steps = 0;
		// nextIndex returns null after the last level; the walk starts at (0, 0), which is not
		// counted.
		while ((at = levels.nextIndex(at[0], at[1])) != null) {
			assertNotNull(levels.getItem(at[0], at[1]));
			steps++;
		}
		// 126 normal levels minus the starting one; nextIndex(0, 35) jumps to (1, 0), so the
		// versus levels from index 36 on are never reached.
		assertEquals(36 * 3 + 18 - 1, steps);
		assertEquals(List.of(1, 0), List.of(levels.nextIndex(0, 35)[0], levels.nextIndex(0, 35)[1]));
		assertEquals(List.of(3, 0), List.of(levels.nextIndex(2, 35)[0], levels.nextIndex(2, 35)[1]));
		assertNull(levels.nextIndex(3, 17));
		assertEquals("02-01 Falling", levels.getItem(0, 18).getName());
		assertEquals("03-18 Balls", levels.getItem(1, 17).getName());
		assertTrue(levels.getItem(0, 36).getName().startsWith("01-01 Sym"));
		assertEquals("04-18 18_2kitties1pise", levels.getItem(3, 17).getName());
		assertSame(levels.getSlot(2, 0).getMusic(), levels.getMusic(2));
		assertEquals(0.1f, levels.getVolume(1), 0);

		levels.setMirrored(true);
		assertFalse(levels.isNormalSide());
		// On the mirrored side, each row has two levels before the walk moves to the next row.
		assertEquals(List.of(1, 0), List.of(levels.nextIndex(0, 1)[0], levels.nextIndex(0, 1)[1]));
		assertNull(levels.nextIndex(3, 1));
		assertEquals("04-02 Rencontre au milieu", levels.getItem(2, 1).getName());
		assertEquals("01-02 Easter Effin Green", levels.getItem(0, 1).getName());
	}

	@Test
	public void anExplosionPushesEachPieceAwayWithItsClampedForce () {
		// An anonymous subclass with no members, so only Level's own explosion code runs.
		Level level = new Level("blast") {
		};
		World world = Box2dManager.getInstance().getWorld();
		PhysicsSprite near = EntityFactory.getInstance().obtainGrayCube1x1(200, 400);
		PhysicsSprite far = EntityFactory.getInstance().obtainGrayCube1x1(300, 600);
		PlancheCat cat = EntityFactory.getInstance().obtainDynamite(500, 400);
		for (PhysicsSprite piece : new PhysicsSprite[] {near, far, cat})
			piece.configure();
		level.addRope(near);
		level.addPlank(far);
		level.addZombie(cat);
		// From (300, 400): the near cube is 100 to the left, the far one 200 above, the cat 200 to the right.
		level.applyExplosion(300, 400, 1000000, 5, 1000000, 3);
		world.step(1 / 60f, 6, 2);
		// Each axis is clamped to the maximum, then multiplied by 4.
		assertEquals(-20 / near.getBody().getMass() / 60, near.getBody().getLinearVelocity().x, 1e-3f);
		assertEquals(12 / cat.getBody().getMass() / 60, cat.getBody().getLinearVelocity().x, 1e-3f);
		assertEquals(20 / far.getBody().getMass() / 60 - 10 / 60f, far.getBody().getLinearVelocity().y, 1e-3f);

		// Under the maximum, the force falls with the square of the distance: power * 100 / d².
		Box2dManager.getInstance().clearBodies();
		// The bodies were just cleared, so the cube is reset, placed again and given a new body.
		near.reset();
		near.setPosition(200, 400);
		near.configure();
		// At d = 100, power 200 gives 200 * 100 / 100² = 2, under the clamp of 5; times 4 that is
		// 8, pushing the cube to the left.
		level.applyExplosion(300, 400, 200, 5, 0, 0);
		world.step(1 / 60f, 6, 2);
		assertEquals(-4 * 2 / near.getBody().getMass() / 60, near.getBody().getLinearVelocity().x, 1e-3f);
	}

	@Test
	public void theWinChecksReadTheBuiltLevels () {
		levels.setMirrored(true);
		// Row 0, slot 0 of the mirrored side is the bonus stage; its first level is read before
		// the normal side is set again.
		StageElement easter = levels.getSlot(0, 0);
		Level zombieLevel = levels.getItem(0, 0);
		levels.setMirrored(false);
		load(easter, zombieLevel);
		assertFalse(zombieLevel.hasNoZombies());
		// Once every zombie is NORMAL, hasNoZombies turns true.
		for (PlancheCat zombie : zombieLevel.getZombies())
			zombie.setState(CatState.NORMAL);
		assertTrue(zombieLevel.hasNoZombies());

		Level versus = levels.getItem(0, 36);
		load(levels.getSlot(0, 36), versus);
		assertFalse(versus.noEnemiesAlive());
		for (PlancheCat enemy : versus.getEnemies())
			enemy.setState(CatState.DONE);
		assertTrue(versus.noEnemiesAlive());

		Level first = levels.getItem(0, 0);
		load(levels.getSlot(0, 0), first);
		// Loads the same level twice to show that reloading does not add up.
		load(levels.getSlot(0, 0), first);
		// A reload starts from empty lists: the seven wires of the frame do not pile up.
		assertEquals(7, first.getWires().size);
		assertFalse(first.allRopesCleared());
		for (PhysicsSprite rope : first.getRopes())
			rope.setSensor(true);
		assertTrue(first.allRopesCleared());
	}

	@Test
	public void theTutorialHooksOpenTheirDialogues () {
		// As GameState starts the game: the string table, the tween manager, the dialogues' stage.
		ServiceLocator.getInstance().initStrings();
		ServiceLocator.getInstance().setTweenManager(new TweenManager());
		DialogueManager.getInstance().setStage(game.getBackdrop());
		levels.setMirrored(true);
		Level bonus = levels.getItem(1, 0);
		levels.setMirrored(false);
		// The tutorial levels of a Cantalus sheet, the spaceship, the cave and the bonus side, under their hook names.
		for (Level level : new Level[] {levels.getItem(0, 0), levels.getItem(2, 0), levels.getItem(3, 0), bonus}) {
			// Closes any dialogue first so that isOpen reflects this level's onReset alone.
			DialogueManager.getInstance().close();
			level.onReset();
			assertTrue(level.getName(), DialogueManager.getInstance().isOpen());
		}
		DialogueManager.getInstance().close();
		// Index 3 of the first sheet has no tutorial hook, so no dialogue opens.
		levels.getItem(0, 3).onReset();
		assertFalse(DialogueManager.getInstance().isOpen());
	}
}
