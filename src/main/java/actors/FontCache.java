package actors;

import A0.c_2;
import i0.b_2;
import java.util.Iterator;

/**
 * Lazily created singleton; the null check in getInstance is not synchronized.
 */
public class FontCache {
   private static FontCache instance;
   protected c_2 cache = new c_2();

   private FontCache() {
   }

   public static FontCache getInstance() {
      if (instance == null) {
         instance = new FontCache();
      }

      return instance;
   }

   /**
    * Every cached font is disposed before the map is cleared, so fonts fetched earlier must not be
    * used afterwards.
    */
   public void disposeFonts() {
      Iterator iterator = this.cache.f().iterator();

      while(iterator.hasNext()) {
         ((b_2)this.cache.c((String)iterator.next())).dispose();
      }

      this.cache.clear();
   }

   protected b_2 getFont(String name) {
      return (b_2)this.cache.c(name);
   }

   /**
    * Needs titlePack already loaded, because each font takes its sprite from that atlas. The
    * inverted font reuses the bold .fnt file with a different sprite.
    */
   public void loadFonts() {
      this.cache.g("comicandy", new b_2(Y.h_2.e.a("fonts/comicandy.fnt"), GameAssets.getInstance().getSprite("titlePack", "comicandy"), false));
      this.cache.g("comicandyblack", new b_2(Y.h_2.e.a("fonts/comicandyblack.fnt"), GameAssets.getInstance().getSprite("titlePack", "comicandyblack"), false));
      this.cache.g("justy_48_bold", new b_2(Y.h_2.e.a("fonts/justy_48_bold.fnt"), GameAssets.getInstance().getSprite("titlePack", "justy_48_bold"), false));
      this.cache.g("justy_48_bold_inv", new b_2(Y.h_2.e.a("fonts/justy_48_bold.fnt"), GameAssets.getInstance().getSprite("titlePack", "justy_48_bold_inv"), false));
   }
}
