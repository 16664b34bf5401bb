/*
 * Shows the app's settings screen and handles its purchase and sharing actions. onCreate registers
 * a billing listener and loads the about, optional subclass and main preference XML in that order.
 * It then finds the named entries, fills the multi-action entry with link actions and removes the
 * ads-free entry if that state is known; onDestroy removes the listener again. A tap on the
 * remove-ads entry starts the ads-free purchase, and selected actions open store, social or share
 * intents. Subclasses set extraPreferencesRes before onCreate to add their own section.
 */
package com.lanlelin.cardgames.engine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.lanlelin.cardgames.engine.ui.preferences.MultiActionPreference;
import com.lanlelin.cardgames.engine.ui.preferences.OnActionSelectedListener;

import tiny.lib.billing.OnBillingStateChangedListener;
import tiny.lib.misc.utils.IntentUtils;

import unnamed.Services;
import unnamed.AppInfo;
import unnamed.ConfigPrefs;
import unnamed.Log;

public abstract class GlobalSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener, OnActionSelectedListener {
    /**
     * Preference XML id added between the about and main sections; -1, set by the constructor,
     * means none.
     */
    protected int extraPreferencesRes;
    protected MultiActionPreference multiActionPreference;
    private AppInfo appInfo;
    private Preference removeAdsPreference;
    private Preference adsFreePreference;
    /**
     * Ads-free state as known to this screen, starting false. It is package-private, so other
     * classes in this package can set it, and null counts as not ads-free.
     */
    Boolean adsFreeFlag;

    // Removes the ads preference from the screen once the ads-free state is known.
    final void hideRemoveAdsIfPurchased() {
        boolean adsFreePurchased;

        // The purchase record is read on each call, so the entry goes as soon as either the record
        // or the flag says ads-free.
        adsFreePurchased = tiny.lib.billing.BillingManager.isPurchased("adsfree");
        if ((adsFreeFlag != null && adsFreeFlag) || adsFreePurchased) {
            if (adsFreePreference != null) {
                Preference preference = adsFreePreference;
                PreferenceScreen preferenceScreen = getPreferenceScreen();
                int preferenceCount = preferenceScreen.getPreferenceCount();
                // The top-level count is read once. This holds because the loop breaks right after
                // a top-level removal, and removals inside groups do not change that count.
                for (int i = 0; i < preferenceCount; i++) {
                    Preference pref = preferenceScreen.getPreference(i);
                    if (pref instanceof PreferenceGroup) {
                        removePreferenceRecursive(preference, (PreferenceGroup) pref);
                    }

                    if (pref == preference) {
                        preferenceScreen.removePreference(pref);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Walks groups depth first and removes pref from the group that holds it directly. It returns
     * at once, so no shifted index is read; an absent pref changes nothing.
     */
    private void removePreferenceRecursive(Preference pref, PreferenceGroup preferenceGroup) {
        int preferenceCount = preferenceGroup.getPreferenceCount();
        for (int j = 0; j < preferenceCount; j++) {
            Preference sub = preferenceGroup.getPreference(j);
            if (sub instanceof PreferenceGroup) {
                removePreferenceRecursive(pref, (PreferenceGroup) sub);
            }

            if (sub == pref) {
                preferenceGroup.removePreference(sub);
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is added before the update request, so a state change reported by that
        // request can reach this screen.
        tiny.lib.billing.BillingManager.addListener(billingListener);
        tiny.lib.billing.BillingManager.requestUpdate();

        PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            // Reads and writes settings in the file named by ConfigPrefs rather than the default
            // preferences file.
            preferenceManager.setSharedPreferencesName(ConfigPrefs.configName);
        }
        appInfo = Services.settings.getAppInfo();
        // Each load appends, so the three sections appear on screen in this order.
        addPreferencesFromResource(PreferenceXmlIds.aboutPreferencesXml);
        if (extraPreferencesRes != -1) {
            addPreferencesFromResource(extraPreferencesRes);
        }
        addPreferencesFromResource(PreferenceXmlIds.mainPreferencesXml);

        adsFreePreference = findPreference(getString(StringIds.adsFreeKey));
        removeAdsPreference = findPreference(getString(StringIds.removeAdsKey));
        // The cast expects the entry with this key to be a MultiActionPreference; if no such entry
        // exists, the action setup is skipped.
        multiActionPreference = (MultiActionPreference) findPreference(getString(StringIds.multiActionKey));
        if (multiActionPreference != null) {
            // Actions are laid out row by row, and each chosen id comes back through
            // onActionSelected on this activity.
            multiActionPreference.addLabeledAction(ActionIds.rate, ActionIds.rate, StringIds.rateLabel);
            multiActionPreference.addActionPair(ActionIds.facebook, ActionIds.twitter);
            multiActionPreference.addActionRow(new int[]{ActionIds.googlePlus});
            multiActionPreference.addActionPair(ActionIds.share, ActionIds.moreApps);
            multiActionPreference.setOnActionSelectedListener(this);
        }

        hideRemoveAdsIfPurchased();

        // This activity becomes the click listener, so onPreferenceClick sees taps on the
        // remove-ads entry.
        setClickListenerRecursive(this);
        hideRemoveAdsIfPurchased();
    }

    // Sets the listener on top-level preferences and on the direct children of groups.
    private void setClickListenerRecursive(Preference.OnPreferenceClickListener listener) {
        PreferenceScreen preferenceScreen = getPreferenceScreen();

        int i = 0;
        int preferenceCount = preferenceScreen.getPreferenceCount();
        for (; i < preferenceCount; i++) {
            Preference preference = preferenceScreen.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                int j = 0;
                int childCount = preferenceGroup.getPreferenceCount();
                for (; j < childCount; j++) {
                    preferenceGroup.getPreference(j).setOnPreferenceClickListener(listener);
                }
            }

            preference.setOnPreferenceClickListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the same listener instance that onCreate added stops billing updates from
        // reaching a destroyed activity.
        if (billingListener != null) {
            tiny.lib.billing.BillingManager.removeListener(billingListener);
        }
        super.onDestroy();
    }

    public GlobalSettingsActivity() {
        this.extraPreferencesRes = -1;
        // Built in the constructor, so the final field holds one instance for both onCreate and
        // onDestroy.
        billingListener = new SettingsBillingListener(this, this);
        adsFreeFlag = false;
    }

    private final OnBillingStateChangedListener billingListener;

    @Override
    public final void onActionSelected(int actionId) {
        Uri uri;
        // An id that matches none of the branches does nothing.
        if (actionId == ActionIds.moreApps) {
            IntentUtils.openDeveloperPage(this, MoreAppsActivity.developerQuery);
        } else if (actionId == ActionIds.rate) {
            IntentUtils.openMarketPage(this, getApplicationContext().getPackageName());
        } else if (actionId == ActionIds.facebook) {
            uri = Uri.parse("https://www.facebook.com/pages/ExampleGames/100000000000000");
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } else if (actionId == ActionIds.twitter) {
            uri = Uri.parse("http://twitter.com/ExampleGames");
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } else if (actionId == ActionIds.googlePlus) {
            uri = Uri.parse("https://plus.google.com/100000000000000000000");
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } else if (actionId == ActionIds.share) {
            // Sends plain text with the app name as the subject and, as the body, a store link
            // built from the package name.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", appInfo.getAppName());
            shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            shareIntent.addCategory("android.intent.category.DEFAULT");
            startActivity(shareIntent);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == removeAdsPreference) {
            Log.info("removeAds clicked");
            tiny.lib.billing.BillingManager.purchase("adsfree");
        }
        // Returns true for every entry, so each click is reported as handled; only the remove-ads
        // entry starts a purchase.
        return true;
    }
}
