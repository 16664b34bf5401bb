package com.lanlelin.cardgames.engine;

import unnamed.Services;
import unnamed.SlideListener;

/**
 * Told when the selected card has slid onto its pile: plays the card sound when enabled, then
 * ends the move.
 */
final class SelectedCardSlideListener implements SlideListener {
    final GlobalGameActivity activity;

    SelectedCardSlideListener(GlobalGameActivity activity) {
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
