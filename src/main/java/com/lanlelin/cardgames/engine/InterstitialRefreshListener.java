package com.lanlelin.cardgames.engine;

import unnamed.GameEvent;
import unnamed.GameEventListener;

/**
 * The game's interstitial timer: shows the interstitial loaded at the start.
 */
final class InterstitialRefreshListener implements GameEventListener {
    final GlobalGameActivity activity;

    InterstitialRefreshListener(GlobalGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(GameEvent event) {
        this.activity.showInterstitialAd();
    }
}
