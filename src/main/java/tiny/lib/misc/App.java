package tiny.lib.misc;

import android.content.Context;

/**
 * Holds the application context, set by ExApplication when the process starts.
 */
public final class App {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
