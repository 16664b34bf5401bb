// Stand-in for the 2D engine's font factory: loads a typeface from the assets.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static GameFont createFromAsset(TextureSheet texture, Context context, String name, float size, int color) {
		return new GameFont(texture, Typeface.createFromAsset(context.getAssets(), assetBasePath + name), size, color);
	}
}
