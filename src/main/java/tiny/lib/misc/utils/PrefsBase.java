package tiny.lib.misc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Abstract class.
 * <p>
 * This class can be extended to access shared preferences easily.
 */
public abstract class PrefsBase {
    /**
     * Separator string kept for subclasses; nothing in this class reads it.
     */
    protected static String separator = ";|;";
    /**
     * The application context is saved here to avoid retrieving a new one each time.
     */
    protected Context appContext;
    /**
     * The SharedPreferences is retrieved only once.
     */
    private SharedPreferences prefs;
    private static float defaultScale = (float) 100;

    private Resources resources;

    /**
     * The constructor.
     *
     * @param applicationContext The application context.
     */
    protected PrefsBase(Context applicationContext) {
        // Save the application context, to avoid retrieving it each time
        appContext = applicationContext.getApplicationContext();
    }

    /**
     * The SharedPreferences instance are only retrieved once.
     *
     * @return the SharedPreferences instance.
     */
    private SharedPreferences getPreferences() {
        // If prefs are not retrieved yet
        if (prefs == null) {
            if (prefs == null) {
                // The file name comes from the subclass, so each subclass reads and writes its
                // own preferences file.
                prefs = appContext.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
            }
        }
        // Return prefs
        return prefs;
    }

    /**
     * The Resources instance are only retrieved once.
     *
     * @return the Resources instance.
     */
    private Resources getResources() {
        // If resources are not retrieved yet
        if (resources == null) {
            // Cached from the application context, so it stays valid after any activity that built
            // this object is gone.
            resources = appContext.getResources();
        }
        // Return resources
        return resources;
    }

    /**
     * Retrieve a string ressource from identifier.
     * <p>
     * For internal use only.
     *
     * @param resourceId R.string identifier
     * @return The R.string value
     */
    private String getResourceString(int resourceId) {
        // Preference keys are string resources, so renaming a key resource changes which stored
        // value is read.
        return appContext.getString(resourceId);
    }

    /**
     * Retrieve a boolean from identifier.
     *
     * @param keyResId Key Resource Id
     * @param defaultResId Default value Resource Id if nothing is saved in preferences
     * @return The boolean value
     */
    public final boolean getBoolean(int keyResId, int defaultResId) {
        // A default resource id of 0 means no default resource and falls back to false.
        return getPreferences().getBoolean(getResourceString(keyResId), (defaultResId != 0 ? getResources().getBoolean(defaultResId) : false));
    }

    /**
     * Clear a stored boolean to false.
     *
     * @param keyResId R.string identifier
     */
    public final void clearBoolean(int keyResId) {
        // Stores false instead of removing the key, so later reads return false even when the
        // resource default is true. commit() writes synchronously.
        getPreferences().edit().putBoolean(getResourceString(keyResId), false).commit();
    }

    /**
     * Retrieve a string from identifier.
     *
     * @param keyResId Key Resource Id
     * @param defaultResId Default value Resource Id if nothing is saved in preferences
     * @return The string value
     */
    public final String getString(int keyResId, int defaultResId) {
        // With a default id of 0 a missing key returns null, so callers must handle null.
        return getPreferences().getString(getResourceString(keyResId), (defaultResId != 0 ? getResources().getString(defaultResId) : null));
    }

    /**
     * Save a string to preferences.
     *
     * @param keyResId R.string identifier.
     * @param value String value
     */
    public final void putString(int keyResId, String value) {
        // commit() blocks until the value is written, so avoid calling this in tight loops on the
        // UI thread.
        getPreferences().edit().putString(getResourceString(keyResId), value).commit();
    }

    /**
     * Retrieve an integer from identifier.
     *
     * @param keyResId Key Resource Id
     * @param defaultResId Resource from which to retrieve the default value if nothing is saved in preferences
     * @return The integer value
     */
    public final int getInt(int keyResId, int defaultResId) {
        // A default id of 0 gives 0 when nothing is stored.
        return getPreferences().getInt(getResourceString(keyResId), (defaultResId != 0 ? getResources().getInteger(defaultResId) : 0));
    }

    /**
     * Retrieve a color from resource identifier.
     *
     * @param keyResId Key Resource Id
     * @param defaultResId Resource from which to retrieve the default value if nothing is saved in preferences
     * @return The integer value
     */
    public final int getColor(int keyResId, int defaultResId) {
        // If a default value is given
        return getPreferences().getInt(getResourceString(keyResId), (defaultResId != 0 ? getResources().getColor(defaultResId) : 0));
    }

    /**
     * Retrieve the PrefsBase preferences name
     *
     * @return the preferences name
     */
    public abstract String getPreferencesName();
}
