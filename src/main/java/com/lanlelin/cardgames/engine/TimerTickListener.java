package com.lanlelin.cardgames.engine;

import unnamed.GameEvent;
import unnamed.GameEventListener;
import unnamed.Services;

/**
 * Advances the game timer on each event. Neither the event nor the activity is read.
 */
final class TimerTickListener implements GameEventListener {
    final GlobalGameActivity activity;

    TimerTickListener(GlobalGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(GameEvent event) {
        Services.game.tickTimer();
    }
}
