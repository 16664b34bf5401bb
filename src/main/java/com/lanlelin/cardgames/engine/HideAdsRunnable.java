/*
 * Wraps the activity's hide-ad-view call as a Runnable, so it can be posted or scheduled.
 */
package com.lanlelin.cardgames.engine;

final class HideAdsRunnable implements Runnable {
    final ExEngineActivity activity;

    HideAdsRunnable(ExEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExEngineActivity.callHideAdView(activity);
    }
}
