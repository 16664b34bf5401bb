package com.lanlelin.cardgames.engine;

import unnamed.Services;
import unnamed.SlideListener;

/**
 * Told when the game has slid a top card onto its pile: plays the card sound when enabled, then
 * ends the move.
 */
final class TopCardSlideListener implements SlideListener {
    final GlobalGameActivity activity;

    TopCardSlideListener(GlobalGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlideFinished() {
        if (this.activity.soundEnabled) {
            this.activity.putCardSound.play();
        }
        Services.game.endMove();
    }
}
