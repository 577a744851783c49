package actors;

import Z.d_2;
import i0.k_2;
import i0.m_2;
import sound.SoundManager;

public class GameAssets {
   private static GameAssets instance;
   private d_2 assets = new d_2();
   protected boolean initialized = false;

   private GameAssets() {
   }

   public static GameAssets getInstance() {
      if (instance == null) {
         instance = new GameAssets();
      }

      return instance;
   }

   /**
    * A name maps to packs/<name>.atlas, and that atlas must already be loaded.
    */
   public m_2 getAtlas(String name) {
      return (m_2)this.getAssetManager().G("packs/" + name + ".atlas", m_2.class);
   }

   public d_2 getAssetManager() {
      return this.assets;
   }

   public k_2 getSprite(String atlasName, String regionName) {
      return this.getAtlas(atlasName).A(regionName);
   }

   /**
    * Call updateLoading repeatedly until it returns true; fonts and pools depend on these atlases.
    */
   public void loadGameAtlases() {
      this.getAssetManager().T("packs/titlePack.atlas", m_2.class);
      this.getAssetManager().T("packs/gamePack.atlas", m_2.class);
      this.getAssetManager().T("packs/level1.atlas", m_2.class);
      this.getAssetManager().T("packs/particles.atlas", m_2.class);
      this.getAssetManager().T("packs/journal.atlas", m_2.class);
      SoundManager.getInstance().loadSounds();
   }

   /**
    * Fonts and pools are set up only once, on the first call that reports loading done.
    */
   public boolean updateLoading() {
      boolean loaded = this.getAssetManager().b0();
      if (loaded && !this.initialized) {
         FontCache.getInstance().loadFonts();
         EntityFactory.getInstance().registerPools();
         this.initialized = true;
      }

      return loaded;
   }

   public void loadPreloader() {
      this.getAssetManager().T("packs/preLoading.atlas", m_2.class);
      this.getAssetManager().D();
   }
}
