/*
 * Actor that draws a string with a font shared through FontCache. Because the font is shared, draw
 * sets its colour and scale each time, and both width helpers leave the font at this actor's
 * scale.
 */
package actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class TextActor extends Actor {
   protected float alpha = 1.0F;
   protected BitmapFont font;
   protected float scale = 1.0F;
   protected String text;
   protected float x;
   protected float y;

   public TextActor(String fontName) {
      this.text = "";
      this.x = 0.0F;
      this.y = 0.0F;
      // Null if FontCache has not loaded this name, in which case draw and the width helpers
      // throw.
      this.font = FontCache.getInstance().getFont(fontName);
   }

   public void dispose() {
   }

   public void draw(Batch batch) {
      this.font.setColor(1.0F, 1.0F, 1.0F, this.alpha);
      this.font.getData().setScale(this.scale);
      // x and y go straight to BitmapFont.draw, where y is the top of the text, with no flip as in
      // sprite actors.
      this.font.draw(batch, this.text, this.x, this.y);
   }

   public float getHeight() {
      // Size is reported as zero; use getTextWidth or measureWidth for the width of the text.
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
      this.font.getData().setScale(1.0F);
      GlyphLayout layout = new GlyphLayout();
      layout.setText(this.font, value);
      this.font.getData().setScale(this.scale);
      return layout.width;
   }

   public float getTextWidth() {
      this.font.getData().setScale(this.scale);
      GlyphLayout layout = new GlyphLayout();
      layout.setText(this.font, this.text);
      return layout.width;
   }
}
