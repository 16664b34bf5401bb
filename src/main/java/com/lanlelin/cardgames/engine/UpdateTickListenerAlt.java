package com.lanlelin.cardgames.engine;

import unnamed.Services;
import unnamed.UpdateListener;

/**
 * Same behaviour as UpdateTickListener: optional card sound, then an unconditional storage flush.
 */
final class UpdateTickListenerAlt implements UpdateListener {
    final GlobalGameActivity activity;

    UpdateTickListenerAlt(GlobalGameActivity activity) {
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
