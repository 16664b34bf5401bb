/*
 * Polls the billing manager on each check and copies the purchase state into the activity's
 * adsHidden flag, logging each change. It also calls showAdsOnUiThread whenever ads are hidden and
 * the ad view is still visible.
 */
package com.lanlelin.cardgames.engine;

import android.app.Activity;

import unnamed.BillingWatcher;
import unnamed.Log;

final class BillingStateChecker extends BillingWatcher {
    private Boolean lastBillingState = Boolean.valueOf(false);
    final ExEngineActivity activity;

    BillingStateChecker(ExEngineActivity pActivity, Activity hostActivity) {
        super(hostActivity);
        this.activity = pActivity;
    }

    @Override
    public final void check() {
        Boolean billingState = tiny.lib.billing.BillingManager.getState();
        // An unknown state after a known one is treated as "not purchased".
        if (billingState == null && this.lastBillingState != null) {
            billingState = Boolean.valueOf(false);
        }
        boolean receivedNewEvent = this.lastBillingState != billingState;
        if (receivedNewEvent) {
            this.lastBillingState = billingState;
            Log.debug("state changed to '%s'", this.lastBillingState);
        }
        if (this.lastBillingState != null && this.lastBillingState.booleanValue()) {
            this.activity.adsHidden = true;
        } else if (this.lastBillingState == null) {
            this.activity.adsHidden = false;
        }
        // Visibility 0 is View.VISIBLE, so this runs only while the ad view is on screen.
        if (this.activity.adsHidden != null && this.activity.adsHidden.booleanValue() && this.activity.adView != null && this.activity.adView.getVisibility() == 0) {
            this.activity.showAdsOnUiThread();
        }
    }
}
