/*
 * Wraps the activity's load-and-show-ad call as a Runnable, so it can be posted or scheduled.
 */
package com.lanlelin.cardgames.engine;

final class ShowAdsRunnable implements Runnable {
    final ExEngineActivity activity;

    ShowAdsRunnable(ExEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExEngineActivity.callLoadAndShowAd(activity);
    }
}
