package com.lanlelin.cardgames.engine;

import unnamed.Services;
import unnamed.UpdateListener;

/**
 * Plays the card sound only when enabled, but flushes storage on every update.
 */
final class UpdateTickListener implements UpdateListener {
    final GlobalGameActivity activity;

    UpdateTickListener(GlobalGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate() {
        if (this.activity.soundEnabled) {
            this.activity.putCardSound.play();
        }
        Services.storage.undo();
    }
}
