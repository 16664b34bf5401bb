/*
 * Builds market-scheme URIs for an app's details page or for a publisher search, then starts a
 * view intent for each.
 */
package tiny.lib.misc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's pages.
 */
public final class IntentUtils {
    public static void openMarketPage(Context context, String packageName) {
        openStore(context, "market://details?id=" + packageName);
    }

    public static void openDeveloperPage(Context context, String query) {
        openStore(context, "market://search?q=pub:" + query);
    }

    private static void openStore(Context context, String uri) {
        // If no installed activity handles the market scheme, startActivity throws
        // ActivityNotFoundException to the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
