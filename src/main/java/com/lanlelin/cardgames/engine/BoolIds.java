/*
 * Copies boolean resource ids from the generated R class into constants, for the setting defaults,
 * the tablet check and the ads switch.
 */
package com.lanlelin.cardgames.engine;

/**
 * Boolean resource ids used by the engine classes.
 */
public final class BoolIds {
    public static final int adsEnabledDefault = R.bool.ads_enabled_default;
    /**
     * This is a resource id, not the flag itself; read the value through Resources.getBoolean.
     */
    public static final int isTablet = R.bool.is_tablet;
    public static final int undoDefault = R.bool.undo_default;
    public static final int animationsDefault = R.bool.animations_default;
    public static final int soundDefault = R.bool.sound_default;
    public static final int gradientTableDefault = R.bool.gradient_table_default;
}
