// Stand-in for the 2D engine's texture: a sheet that its sources are loaded into.
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class TextureSheet {
	final int width;
	final int height;
	final TextureMode mode;
	final List<BitmapSource> sources = new ArrayList<>();

	public TextureSheet(int width, int height, TextureMode mode) {
		this.width = width;
		this.height = height;
		this.mode = mode;
	}

	/**
	 * Asks each source for its bitmap, as loading the texture into the engine does.
	 */
	void load() {
		for (BitmapSource source : sources) {
			Bitmap bitmap = source.loadBitmap(Bitmap.Config.ARGB_8888);
			if (bitmap != null)
				bitmap.recycle();
		}
	}
}
