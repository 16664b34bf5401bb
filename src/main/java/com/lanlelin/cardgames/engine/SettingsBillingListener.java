/*
 * Watches billing state for the settings screen; when a change is checked on the UI thread and
 * shows an ads-free purchase, it sets the settings flag and hides the remove-ads entry.
 */
package com.lanlelin.cardgames.engine;

import android.app.Activity;

import tiny.lib.billing.BillingManager;
import unnamed.BillingWatcher;

/**
 * Removes the settings' remove-ads entry once the ads-free purchase is seen.
 */
final class SettingsBillingListener extends BillingWatcher {
    final GlobalSettingsActivity settings;

    SettingsBillingListener(GlobalSettingsActivity settings, Activity activity) {
        super(activity);
        this.settings = settings;
    }

    @Override
    public final void check() {
        // Nothing happens when the purchase is absent, so this code only ever sets the flag to
        // true.
        if (BillingManager.isPurchased("adsfree")) {
            settings.adsFreeFlag = true;
            settings.hideRemoveAdsIfPurchased();
        }
    }
}
