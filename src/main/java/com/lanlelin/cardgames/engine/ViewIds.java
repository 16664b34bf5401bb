package com.lanlelin.cardgames.engine;

/**
 * View ids used by the engine classes.
 */
public final class ViewIds {
    public static final int adView = R.id.ad_view;
}
