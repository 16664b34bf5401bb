package com.lanlelin.cardgames.engine;

import unnamed.GameEvent;
import unnamed.GameEventListener;
import unnamed.Services;

/**
 * Syncs storage on any event. Neither the event nor the activity is read.
 */
final class GameSyncListener implements GameEventListener {
    final GlobalGameActivity activity;

    GameSyncListener(GlobalGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(GameEvent event) {
        Services.storage.redo();
    }
}
