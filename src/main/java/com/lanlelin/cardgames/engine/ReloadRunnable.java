/*
 * When run, calls reload on the activity held by the given ReloadTrigger and does nothing else.
 */
package com.lanlelin.cardgames.engine;

final class ReloadRunnable implements Runnable {
    final ReloadTrigger owner;

    ReloadRunnable(ReloadTrigger trigger) {
        this.owner = trigger;
    }

    @Override
    public final void run() {
        this.owner.activity.reload();
    }
}
