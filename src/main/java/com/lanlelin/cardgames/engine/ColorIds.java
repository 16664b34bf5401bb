package com.lanlelin.cardgames.engine;

/**
 * Colour resource ids used by the engine classes.
 */
public final class ColorIds {
    public static final int menuSelected = R.color.menu_selected;
    public static final int menuUnselected = R.color.menu_unselected;
    public static final int gradientStartDefault = R.color.gradient_start_default;
    public static final int gradientEndDefault = R.color.gradient_end_default;
}
