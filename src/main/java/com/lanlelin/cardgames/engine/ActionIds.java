package com.lanlelin.cardgames.engine;

/**
 * The settings screen's actions; each id is the drawable shown as its icon.
 */
public final class ActionIds {
    public static final int rate = R.drawable.rate;
    public static final int facebook = R.drawable.facebook;
    public static final int twitter = R.drawable.twitter;
    public static final int googlePlus = R.drawable.googleplus;
    public static final int share = R.drawable.share;
    public static final int moreApps = R.drawable.moreapps;
}
