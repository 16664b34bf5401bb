// Stand-in for the 2D engine's bitmap texture source.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapSource {
	int getWidth();

	int getHeight();

	Bitmap loadBitmap(Bitmap.Config config);
}
