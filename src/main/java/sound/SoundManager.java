/*
 * Single shared wrapper around the game's AssetManager for sound effects. loadSounds queues a
 * fixed list of files, and getSound or getWavSound fetch a loaded one by building the path
 * sounds/<name>.mp3 or .wav. Fetching works only after the asset manager has finished loading the
 * queued files.
 */
package sound;

import actors.GameAssets;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

public class SoundManager {
	private static SoundManager instance = null;
	
	protected ObjectMap<String, Sound> cache;
	protected AssetManager assets;
	
	
	private SoundManager() {
		cache = new ObjectMap<>();
		assets = GameAssets.getInstance().getAssetManager();
	}

	
	public static SoundManager getInstance() {
		if(instance == null) {
			instance = new SoundManager();
		}
		
		return instance;
	}
	
	
	/**
	 * Disposes each Sound held in cache and empties it; sounds fetched through getSound belong to
	 * the asset manager instead.
	 */
	public void disposeAll() {
		for(String key: cache.keys()) {
			cache.get(key).dispose();
		}
		
		cache.clear();
	}
	
	
	//récupère un son en cache, ne pas stocker la référence ici,
	//mais juste au besoin
	public Sound getSound(String name) {
		return assets.get("sounds/"+name+".mp3", Sound.class);
	}
	
	
	public Sound getWavSound(String name) {
		return assets.get("sounds/"+name+".wav", Sound.class);
	}
	
	
	/**
	 * Only queues the files; they load when the asset manager is updated or told to finish.
	 */
	public void loadSounds() {
		assets.load("sounds/static_discharge_loop.mp3", Sound.class);
		assets.load("sounds/wood_hard.mp3", Sound.class);
		assets.load("sounds/pop.mp3", Sound.class);
		assets.load("sounds/popForbiden.mp3", Sound.class);
		assets.load("sounds/large_explosion.mp3", Sound.class);
		assets.load("sounds/explosionDyna.mp3", Sound.class);
		assets.load("sounds/cat1.mp3", Sound.class);
		assets.load("sounds/cat2.mp3", Sound.class);
		assets.load("sounds/cat3.mp3", Sound.class);
		assets.load("sounds/bubble_pop.mp3", Sound.class);
		assets.load("sounds/reset1.mp3", Sound.class);
		assets.load("sounds/reset2.mp3", Sound.class);
		assets.load("sounds/invert.mp3", Sound.class);
		assets.load("sounds/jingleUp.wav", Sound.class);
		assets.load("sounds/jingleDown.wav", Sound.class);
	}

}
