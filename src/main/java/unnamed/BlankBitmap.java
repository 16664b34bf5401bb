/*
 * Provides a 512 x 512 texture source filled with colour 0. The size is fixed in the private
 * constructor, and loadBitmap builds a new Bitmap in the requested config on each call.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BlankBitmap extends TextureSourceBase implements BitmapSource {
	private final int height;
	private final int width;

	public BlankBitmap() {
		this((byte) 0);
	}

	private BlankBitmap(byte ignored) {
		super(0, 0);
		this.width = 512;
		this.height = 512;
	}

	@Override
	public final int getWidth() {
		return this.width;
	}

	@Override
	public final int getHeight() {
		return this.height;
	}

	@Override
	public final Bitmap loadBitmap(Bitmap.Config config) {
		// 512 * 512 = 262144 pixels. A value of 0 is transparent black in Android's packed ARGB.
		int[] colors = new int[this.width * this.height];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				colors[y*this.width+x] = 0;
			}
		}
		return Bitmap.createBitmap(colors, this.width, this.height, config);
	}

	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + "(" + this.width + " x "
				+ this.height + ")";
	}
}
