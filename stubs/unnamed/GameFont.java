// Stand-in for the 2D engine's font: a typeface at a size and colour, measured with a Paint.
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

public class GameFont {
	final TextureSheet texture;
	private final Paint paint = new Paint();

	public GameFont(TextureSheet texture, Typeface typeface, float size, int color) {
		this.texture = texture;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setColor(color);
	}

	float getLineHeight() {
		return paint.getTextSize();
	}

	float getStringWidth(String text) {
		return paint.measureText(text);
	}
}
