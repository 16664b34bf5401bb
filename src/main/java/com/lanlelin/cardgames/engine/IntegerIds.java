package com.lanlelin.cardgames.engine;

/**
 * Integer resource ids used by the engine classes.
 */
public final class IntegerIds {
    public static final int adsRefresh = R.integer.ads_refresh_seconds;
    public static final int interstitialRefresh = R.integer.interstitial_refresh_seconds;
    public static final int gradientTypeDefault = R.integer.gradient_type_default;
}
