// Stand-in for the 2D engine's sound factory: loads clips from the assets.
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public final class SoundLoader {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static GameSound createFromAsset(SoundPool pool, Context context, String name) throws IOException {
		try (AssetFileDescriptor file = context.getAssets().openFd(assetBasePath + name)) {
			return new GameSound(pool, pool.load(file, 1));
		}
	}
}
