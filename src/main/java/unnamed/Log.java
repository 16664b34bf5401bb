/*
 * Sends every message to android.util.Log under one fixed tag.
 */
package unnamed;

/**
 * The app's logger over android.util.Log.
 */
public final class Log {
	private static final String TAG = "CardGames";

	public static void debug(String format, Object... args) {
		// With no arguments the format is logged as it is, so a lone percent sign does not make
		// String.format throw.
		android.util.Log.d(TAG, args.length > 0 ? String.format(format, args) : format);
	}

	public static void info(String message) {
		android.util.Log.i(TAG, message);
	}

	public static void error(String message, Throwable throwable) {
		android.util.Log.e(TAG, message, throwable);
	}
}
