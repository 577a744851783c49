/*
 * Queues every atlas, sound, music track, particle effect and the string bundle listed in the
 * tables below on one AssetManager, waits for all of them, then looks up every region, font page
 * and string key the tables name. Loading must finish before any lookup, because AssetManager.get
 * only returns assets that are already loaded. A file that is missing or unreadable fails the test
 * inside finishLoading. A name that is missing fails an assertNotNull whose message names the
 * atlas, font or key.
 */
package actors;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.I18NBundle;
import harness.GdxHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Everything the code loads from assets/ loads, and every name it asks for is there. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	/** Per atlas, the region names the code asks for: SpriteActor, PressableActor, PhysicsSprite bodies,
	 * GamePackSprite, EntityFactory pools, GameAssets.getSprite, FontCache and the journal pages. */
	static final String[][] REGIONS = {
		{"titlePack", "comicandy comicandyblack justy_48_bold justy_48_bold_inv title titleFilled rocket rocketHublot"
			+ " rocketGrille rocketGrille2 premiumText kittyCompteur icon_facebook icon_twitter"},
		{"preLoading", "weltelioOnly"},
		{"journal", "journalPage1 journalPage2 journalPage3 journalPage4 journalPageWin bulleJournal"},
		{"gamePack", "cubegris_xl cubegris2x1_xl cubegris3x1_xl cubegris4x1_xl cubegris8x1_xl cubegris2x2_xl cubegris3x2_xl"
			+ " cubenoir_xl cubenoir2x1_xl cubenoir3x1_xl cubenoir4x1_xl cubenoir8x1_xl cubenoir2x2_xl cubenoir3x2_xl"
			+ " cubevert1x1_xl cubevert2x1_xl cubevert3x1_xl cubevert4x1_xl cubeQuantic1x1 cubeQuantic2x1 cubeQuantic3x1"
			+ " cubeQuantic4x1 cubeEclair cubeEclair2x1 cubeEclair3x1 cubeEclair4x1 cubeEclair8x1 cubeEclair2x2 cubeEclair3x2"
			+ " cubeInverted1x1 cubeInverted2x1 cubeInverted3x1 cubeInverted4x1 cubeInverted8x1 cubeZerog1x1 cubeZerog2x1"
			+ " cubeZerog3x1 cubeZerog4x1 cubeZerog8x1 cuberouge cubeOrange1x1 companionCube1x1 cubeupsidedown_xl"
			+ " cubeupsidedown_front cubeEtoile boulegrise1x1_xl boulegrise2x2_xl bouleverte1x1_xl bouleverte2x2_xl"
			+ " boulenoire1x1_xl bouleEclair bouleEclair2x2 dynaCatPlanche croix dynaCat dynaCatQueue dynaCatZombie"
			+ " dynaCatQueueZombie dynaCatGrille dynaCatEclairNormal dynaCatEclairBlack dynaCatPlancheInverted"
			+ " dynaCatPlancheZerog yeux1 yeux2 yeux3 yeuxZombie1 yeuxZombie2 armyKitty armyKittyQueue armyKittyGrilling"
			+ " armyKittyGrilled armyKittyYeux armyKittyInverted armyKittyZerog superKitty superKittyYeux superKittyYeux2"
			+ " gravityKitty armyKittyVersus superKittyVersus versus lighting lightingEaster poteau transition popup"
			+ " menuUp menuDown pauseUp pauseDown resetUp resetDown nextUp nextDown backUp backDown buttonCloseUp"
			+ " buttonCloseDown buttonCinematicUp buttonCinematicDown buttonSkipUp buttonSkipDown buttonSkipScienceKittyUp"
			+ " buttonSkipScienceKittyDown achievementsUp achievementsDown"},
		{"level1", "buttonCloudUp buttonCloudDown buttonCreditsUp buttonCreditsDown buttonSettingsUp buttonSettingsDown"
			+ " buttonSoundUp buttonSoundDown buttonVibrateUp buttonVibrateDown buttonOKUp buttonOKDown buttonYesUp"
			+ " buttonYesDown buttonNoUp buttonNoDown buttonLaterUp buttonLaterDown buttonLevelUp buttonLevelDown"
			+ " buttonLevelDoneUp buttonLevelDoneDown buttonLevelEasterUp buttonLevelEasterDown buttonLevelEasterHaloUp"
			+ " buttonLevelEasterHaloDown buttonLevelLocked buttonLevelDone buttonLevelDoneShadow levelFailed patte"
			+ " popupPremium desactivated cadenas star rond rondShadow flecheGauche flecheDroite flecheTutoGauche"
			+ " flecheTutoDroite planet0 planet0_easteregg planet0_easteregg_on planet1 planet2 planet3 planet4 planetCave"
			+ " degrade manhattan_back manhattan_buildings vaisseau_background cave_fond_haut cave_fond_bas cave_sol_haut"
			+ " cave_sol_bas montgnes_xl_montagnes montgnes_xl_herbe ville_xl_herbe manhattan_herbe_xl vaisseau_sol"
			+ " montagnes_nuage rayons cave_eyes_opened cave_eyes_closed"}};
	/**
	 * Space-separated sound names, each loaded as a Sound. The sound helper turns each into a path
	 * under sounds/, so only names carrying a .wav suffix are not read as .mp3.
	 */
	static final String SOUNDS = "static_discharge_loop wood_hard pop popForbiden large_explosion explosionDyna cat1 cat2"
		+ " cat3 bubble_pop reset1 reset2 invert jingleUp.wav jingleDown.wav";
	/**
	 * Loaded as Music rather than Sound, through the same path rule, so "city" becomes
	 * sounds/city.mp3 and "mainXilo.wav" stays sounds/mainXilo.wav.
	 */
	static final String MUSIC = "countryside_1 city space introSplash.wav mainXilo.wav";
	/**
	 * Effect files under particles/, named without an extension; their images are resolved as
	 * regions of packs/particles.atlas.
	 */
	static final String EFFECTS = "electric engine etoile explosion explosionDyna explosionDynaBlack explosionDynaCompanion"
		+ " fumee fumeeChat fumeeChatLevelSelect fumeeCheminee inverted noyau rainbow voyant voyantTouch";
	/**
	 * Keys that must all resolve in i18n/MyBundle; a key the bundle lacks fails the test.
	 */
	static final String KEYS = "LOADING level level_cleared level_paused RATE SKIP_LEVEL PREMIUM_LEVELS PREMIUM_ADS SETTINGS"
		+ " SETTINGS_PREMIUM SETTINGS_SOUNDS_ENABLED SETTINGS_SOUNDS_DISABLED SETTINGS_VIBRATIONS_ENABLED"
		+ " SETTINGS_VIBRATIONS_DISABLED SETTINGS_TUTORIAL_ENABLED SETTINGS_TUTORIAL_DISABLED SETTINGS_PLAY_GAMES_CONNECTED"
		+ " SETTINGS_PLAY_GAMES_DISCONNECTED SETTINGS_CLOUD_IOS_MESSAGE LOCKED_MEGACITY_1 LOCKED_MEGACITY_2"
		+ " LOCKED_THESPACESHIP_1 LOCKED_THESPACESHIP_2 LOCKED_THECAVE_1 LOCKED_THECAVE_2 CINEMATIC_INTRO_1"
		+ " CINEMATIC_INTRO_2 CINEMATIC_INTRO_3 CINEMATIC_INTRO_4 CINEMATIC_INTRO_5 CINEMATIC_INTRO_6 CINEMATIC_INTRO_7"
		+ " CINEMATIC_FINISH_CANTALUS CINEMATIC_FINISH_MEGACITY CINEMATIC_FINISH_SPACESHIP CINEMATIC_FINISH_CAVE"
		+ " TUTO_CANTALUS_INTRO_1 TUTO_CANTALUS_INTRO_2 TUTO_CANTALUS_INTRO_3 TUTO_CANTALUS_INTRO_4 TUTO_CANTALUS_INTRO_5"
		+ " TUTO_CANTALUS_INTRO_8 TUTO_CANTALUS_INTRO_9 TUTO_CANTALUS_BLACK_1 TUTO_CANTALUS_BLACK_4 TUTO_CANTALUS_EXPLO_1"
		+ " TUTO_CANTALUS_EXPLO_2 TUTO_CANTALUS_EXPLO_3 TUTO_CANTALUS_GREEN_1 TUTO_CAVE_INTRO_1 TUTO_CAVE_INTRO_2"
		+ " TUTO_EASTER TUTO_MEGACITY_EXPLO_1 TUTO_MEGACITY_EXPLO_2 TUTO_MEGACITY_EXPLO_3 TUTO_MEGACITY_RED_1"
		+ " TUTO_SPACESHIP_INTRO_1 TUTO_SPACESHIP_INTRO_2 TUTO_SPACESHIP_INTRO_3 TUTO_SPACESHIP_INTRO_4"
		+ " TUTO_SPACESHIP_INTRO_5 TUTO_SPACESHIP_BLUE_1 TUTO_SPACESHIP_BLUE_2 TUTO_SPACESHIP_BLUE_3"
		+ " TUTO_SPACESHIP_SWIPE_1 TUTO_SPACESHIP_SWIPE_2 TUTO_SPACESHIP_RED_1 TUTO_SPACESHIP_RED_2"
		+ " TUTO_SPACESHIP_RED_3 TUTO_VERSUS_1 TUTO_VERSUS_2 TUTO_VERSUS_3 TUTO_VERSUS_LOOSE";

	/**
	 * Names already ending in .wav are used as they are; every other name gets .mp3. For example,
	 * "pop" gives sounds/pop.mp3 and "jingleUp.wav" gives sounds/jingleUp.wav.
	 */
	static String sound (String name) {
		return "sounds/" + name + (name.endsWith(".wav") ? "" : ".mp3");
	}

	@Test
	public void everyAssetLoadsAndEveryNameTheCodeUsesIsFound () {
		// Robolectric's media player shadow needs media info for each data source before Music can
		// be prepared. This provider gives every file a 100 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// An empty application gives the asset loaders a running libGDX backend before anything is
		// queued.
		GdxHarness.start(new ApplicationAdapter() {});
		// A separate AssetManager, so only the files listed here are queued and checked.
		AssetManager assets = new AssetManager();
		for (String[] atlas : REGIONS)
			assets.load("packs/" + atlas[0] + ".atlas", TextureAtlas.class);
		for (String name : SOUNDS.split(" "))
			assets.load(sound(name), Sound.class);
		for (String name : MUSIC.split(" "))
			assets.load(sound(name), Music.class);
		// One parameter object is shared by every effect, so the loader takes each effect's images
		// from the particles atlas instead of loose image files.
		ParticleEffectParameter images = new ParticleEffectParameter();
		images.atlasFile = "packs/particles.atlas";
		for (String name : EFFECTS.split(" "))
			assets.load("particles/" + name, ParticleEffect.class, images);
		// Only the bundle's base path is given; the I18NBundle loader chooses the locale file
		// itself.
		assets.load("i18n/MyBundle", I18NBundle.class);
		// Blocks until the whole queue is loaded. Each get below therefore asks for an asset that
		// is already present.
		assets.finishLoading();

		// findRegion returns null for an absent name, so each missing region fails with the
		// message "atlas: region".
		for (String[] atlas : REGIONS)
			for (String region : atlas[1].split(" "))
				assertNotNull(atlas[0] + ": " + region, assets.get("packs/" + atlas[0] + ".atlas", TextureAtlas.class).findRegion(region));
		// FontCache's fonts: a .fnt file with its page as a titlePack region
		TextureAtlas titlePack = assets.get("packs/titlePack.atlas", TextureAtlas.class);
		// Each entry is either a font name, or "file:region" when the .fnt file and its page
		// region differ. That way the inverted page is checked with the same justy_48_bold font
		// file.
		for (String font : "comicandy comicandyblack justy_48_bold justy_48_bold:justy_48_bold_inv".split(" ")) {
			// Appending ":" and the entry, then splitting, always yields at least two parts.
			// "comicandy" gives [comicandy, comicandy]. "justy_48_bold:justy_48_bold_inv" gives
			// four parts, of which only the first two are used: file justy_48_bold and region
			// justy_48_bold_inv.
			String[] file = (font + ":" + font).split(":");
			// The .fnt file is parsed with a sprite cut from titlePack as its single page, and
			// flip is false.
			BitmapFont loaded = new BitmapFont(Gdx.files.internal("fonts/" + file[0] + ".fnt"), titlePack.createSprite(file[1]), false);
			// A glyph for 'A' shows that the font file was parsed and its glyphs were read.
			assertNotNull(font, loaded.getData().getGlyph('A'));
		}
		// Every key is checked against the single bundle that finishLoading produced.
		I18NBundle bundle = assets.get("i18n/MyBundle", I18NBundle.class);
		for (String key : KEYS.split(" "))
			assertNotNull(key, bundle.get(key));
	}
}
