/*
 * Passes every game event to GlobalGameActivity.refresh without reading the event, so each event
 * of any kind leads to one refresh call.
 */
package com.lanlelin.cardgames.engine;

import unnamed.GameEvent;
import unnamed.GameEventListener;

final class GameRefreshListener implements GameEventListener {
    final GlobalGameActivity activity;

    GameRefreshListener(GlobalGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(GameEvent event) {
        this.activity.refresh();
    }
}
