// Stand-in for the 2D engine's SVG texture source made from SVG text. The stand-in has no SVG
// renderer: it keeps the SVG and gives no bitmap.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class gv implements BitmapSource {
	final String svg;

	public gv(Context context, String svg) {
		this.svg = svg;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public Bitmap loadBitmap(Bitmap.Config config) {
		return null;
	}
}
