package actors;

import i0.b_2;
import i0.e_2;
import i0.l_2;

public class TextActor extends Actor {
   protected float alpha = 1.0F;
   protected b_2 font;
   protected float scale = 1.0F;
   protected String text;
   protected float x;
   protected float y;

   /**
    * The font is taken from FontCache, so loadFonts must have run first.
    */
   public TextActor(String fontName) {
      this.text = "";
      this.x = 0.0F;
      this.y = 0.0F;
      this.font = FontCache.getInstance().getFont(fontName);
   }

   public void dispose() {
   }

   /**
    * The font is shared through FontCache, so alpha and scale are set again before each draw.
    */
   public void draw(l_2 batch) {
      this.font.H(1.0F, 1.0F, 1.0F, this.alpha);
      this.font.D().l(this.scale);
      this.font.A(batch, this.text, this.x, this.y);
   }

   public float getHeight() {
      return 0.0F;
   }

   public float getScale() {
      return this.scale;
   }

   public float getWidth() {
      return 0.0F;
   }

   public float getX() {
      return this.x;
   }

   public float getY() {
      return this.y;
   }

   public void setPosition(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public void setScale(float scale) {
      this.scale = scale;
   }

   public void setText(String text) {
      this.text = text;
   }

   public float measureWidth(String value) {
      // Measured at scale 1, then the current scale is restored
      this.font.D().l(1.0F);
      e_2 layout = new e_2();
      layout.g(this.font, value);
      this.font.D().l(this.scale);
      return layout.d;
   }

   /**
    * Measures at the current scale and leaves that scale set on the shared font.
    */
   public float getTextWidth() {
      this.font.D().l(this.scale);
      e_2 layout = new e_2();
      layout.g(this.font, this.text);
      return layout.d;
   }
}
