/*
 * Lazily created singleton that builds bitmap fonts from .fnt files paired with regions of the
 * titlePack atlas and hands them to TextActor by name. loadFonts needs that atlas loaded first,
 * which GameAssets.updateLoading ensures. disposeFonts frees each font and empties the map.
 */
package actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.ObjectMap;
import java.util.Iterator;

public class FontCache {
   private static FontCache instance;
   protected ObjectMap<String, BitmapFont> cache = new ObjectMap<>();

   private FontCache() {
   }

   public static FontCache getInstance() {
      if (instance == null) {
         instance = new FontCache();
      }

      return instance;
   }

   /**
    * Each font is disposed before the map is cleared, so a second call finds nothing and does
    * nothing.
    */
   public void disposeFonts() {
      Iterator<String> iterator = this.cache.keys().iterator();

      while(iterator.hasNext()) {
         this.cache.get(iterator.next()).dispose();
      }

      this.cache.clear();
   }

   protected BitmapFont getFont(String name) {
      // Returns null for any name loadFonts has not stored.
      return this.cache.get(name);
   }

   public void loadFonts() {
      this.cache.put("comicandy", new BitmapFont(Gdx.files.internal("fonts/comicandy.fnt"), GameAssets.getInstance().getSprite("titlePack", "comicandy"), false));
      this.cache.put("comicandyblack", new BitmapFont(Gdx.files.internal("fonts/comicandyblack.fnt"), GameAssets.getInstance().getSprite("titlePack", "comicandyblack"), false));
      this.cache.put("justy_48_bold", new BitmapFont(Gdx.files.internal("fonts/justy_48_bold.fnt"), GameAssets.getInstance().getSprite("titlePack", "justy_48_bold"), false));
      // Reuses the justy_48_bold glyph file with another region, so both fonts share metrics and
      // differ only in image.
      this.cache.put("justy_48_bold_inv", new BitmapFont(Gdx.files.internal("fonts/justy_48_bold.fnt"), GameAssets.getInstance().getSprite("titlePack", "justy_48_bold_inv"), false));
   }
}
