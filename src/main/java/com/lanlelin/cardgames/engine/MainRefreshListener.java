/*
 * Passes every game event to GlobalMainActivity.refresh without reading the event, so each event
 * of any kind leads to one refresh call.
 */
package com.lanlelin.cardgames.engine;

import unnamed.GameEvent;
import unnamed.GameEventListener;

final class MainRefreshListener implements GameEventListener {
    final GlobalMainActivity activity;

    MainRefreshListener(GlobalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(GameEvent event) {
        this.activity.refresh();
    }
}
