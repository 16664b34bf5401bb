/*
 * Holds the numeric resource ids of the two preference XML files that GlobalSettingsActivity
 * loads.
 */
package com.lanlelin.cardgames.engine;

public final class PreferenceXmlIds {
    public static final int aboutPreferencesXml = 2130968577;
    public static final int mainPreferencesXml = 2130968576;
}
