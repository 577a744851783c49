/*
 * Singleton around one libGDX AssetManager that loads texture atlases from the packs folder and
 * hands out atlases and sprites by short name. loadPreloader blocks until the preloading atlas is
 * ready. loadGameAtlases only queues the rest, and the caller must then call updateLoading each
 * frame until it returns true. On that first true result, fonts and entity pools are set up once.
 */
package actors;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import sound.SoundManager;

public class GameAssets {
   private static GameAssets instance;
   private AssetManager assets = new AssetManager();
   protected boolean initialized = false;

   private GameAssets() {
   }

   public static GameAssets getInstance() {
      if (instance == null) {
         instance = new GameAssets();
      }

      return instance;
   }

   public TextureAtlas getAtlas(String name) {
      // Maps a short name such as titlePack to packs/titlePack.atlas. AssetManager.get throws if
      // that atlas has not finished loading.
      return this.getAssetManager().get("packs/" + name + ".atlas", TextureAtlas.class);
   }

   public AssetManager getAssetManager() {
      return this.assets;
   }

   public Sprite getSprite(String atlasName, String regionName) {
      return this.getAtlas(atlasName).createSprite(regionName);
   }

   public void loadGameAtlases() {
      this.getAssetManager().load("packs/titlePack.atlas", TextureAtlas.class);
      this.getAssetManager().load("packs/gamePack.atlas", TextureAtlas.class);
      this.getAssetManager().load("packs/level1.atlas", TextureAtlas.class);
      this.getAssetManager().load("packs/particles.atlas", TextureAtlas.class);
      this.getAssetManager().load("packs/journal.atlas", TextureAtlas.class);
      SoundManager.getInstance().loadSounds();
   }

   public boolean updateLoading() {
      boolean loaded = this.getAssetManager().update();
      // The initialized flag limits font and pool setup to the first finished update, since fonts
      // need titlePack to be loaded.
      if (loaded && !this.initialized) {
         FontCache.getInstance().loadFonts();
         EntityFactory.getInstance().registerPools();
         this.initialized = true;
      }

      return loaded;
   }

   public void loadPreloader() {
      this.getAssetManager().load("packs/preLoading.atlas", TextureAtlas.class);
      // Blocks the calling thread until everything queued so far is loaded, including any atlases
      // queued earlier.
      this.getAssetManager().finishLoading();
   }
}
