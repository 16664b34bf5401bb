package tiny.lib.misc.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public final class ResourceUtils {
    /**
     * @return the resource id, or 0 when the app has no such resource.
     */
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name, String defaultValue) {
        int resId = getIdentifier(context, "string", name);
        return resId > 0 ? context.getString(resId) : defaultValue;
    }
}
