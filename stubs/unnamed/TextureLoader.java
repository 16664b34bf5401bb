// Stand-in for the 2D engine's texture source factory: puts sources, or images from the assets,
// on a texture sheet.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class TextureLoader {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static void addSource(TextureSheet texture, BitmapSource source) {
		texture.sources.add(source);
	}

	/**
	 * Opens the named asset now; a missing asset is an error.
	 */
	public static void addAsset(TextureSheet texture, final Context context, String name) {
		final String path = assetBasePath + name;
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + path, e);
		}
		addSource(texture, new BitmapSource() {
			@Override
			public int getWidth() {
				return bounds.outWidth;
			}

			@Override
			public int getHeight() {
				return bounds.outHeight;
			}

			@Override
			public Bitmap loadBitmap(Bitmap.Config config) {
				try (InputStream in = context.getAssets().open(path)) {
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					throw new IllegalStateException("Failed to load asset: " + path, e);
				}
			}
		});
	}
}
