// Stand-in for the 2D engine's SVG texture source read from an asset path. The stand-in has no
// SVG renderer: it keeps the path and gives no bitmap.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class SvgAssetSource implements BitmapSource {
	final String assetPath;

	public SvgAssetSource(Context context, String assetPath) {
		this.assetPath = assetPath;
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
