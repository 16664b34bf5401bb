// Stand-in for the 2D engine's sound factory: loads clips from the assets.
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public final class dl {
	private static String assetBasePath = "";

	public static void a(String path) {
		assetBasePath = path;
	}

	public static dk a(SoundPool pool, Context context, String name) throws IOException {
		try (AssetFileDescriptor file = context.getAssets().openFd(assetBasePath + name)) {
			return new dk(pool, pool.load(file, 1));
		}
	}
}
