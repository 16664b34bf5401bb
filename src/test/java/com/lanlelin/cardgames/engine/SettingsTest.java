/*
 * Works the settings screen's preferences directly and checks where their values are stored, which
 * intents its action buttons send, and how remove ads reacts to billing. JUnit makes a new
 * instance for each test method, so the settings field is built fresh every time. The After hook
 * empties BillingManager's static purchased set, so a purchase marked in one test cannot hide
 * remove ads in the next.
 */
package com.lanlelin.cardgames.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanlelin.cardgames.diamondsolitaire.MainActivity;
import com.lanlelin.cardgames.diamondsolitaire.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tiny.lib.billing.BillingManager;
import unnamed.ConfigPrefs;
import unnamed.GameTestBase;

/** The settings screen: what it stores, its actions and remove ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	@After
	public void sellNothing() throws ReflectiveOperationException {
		Field purchased = BillingManager.class.getDeclaredField("purchased");
		purchased.setAccessible(true);
		((Set) purchased.get(null)).clear();
	}

	/**
	 * Preference keys are string resources, so the int id is first resolved to its text.
	 */
	Preference find(int key) {
		return settings.findPreference(settings.getString(key));
	}

	@Test
	public void eachSettingIsStoredWhereTheGameReadsIt() throws ReflectiveOperationException {
		// Points the preference singleton at this test's application, so the ConfigPrefs reads
		// below see the values the screen writes.
		GameTestBase.freshPreferences();
		for (int key : new int[]{StringIds.undoKey, StringIds.animationsKey, StringIds.soundKey})
			((CheckBoxPreference) find(key)).setChecked(false);
		((CheckBoxPreference) find(StringIds.gradientTableKey)).setChecked(true);
		((ListPreference) find(StringIds.cardBackKey)).setValue("2");
		((ListPreference) find(StringIds.deckTypeKey)).setValue("1");
		ConfigPrefs prefs = ConfigPrefs.getPreferences();
		assertFalse(prefs.getBoolean(StringIds.undoKey, BoolIds.undoDefault));
		assertFalse(prefs.getBoolean(StringIds.animationsKey, BoolIds.animationsDefault));
		assertFalse(prefs.getBoolean(StringIds.soundKey, BoolIds.soundDefault));
		assertEquals(true, prefs.getBoolean(StringIds.gradientTableKey, BoolIds.gradientTableDefault));
		assertEquals("2", prefs.getString(StringIds.cardBackKey, StringIds.cardBackDefault));
		assertEquals("1", prefs.getString(StringIds.deckTypeKey, StringIds.deckTypeDefault));
		// Nothing here sets the gradient type, so the store is expected to give 0.
		assertEquals(0, prefs.getInt(StringIds.gradientTypeKey, IntegerIds.gradientTypeDefault));
	}

	@Test
	public void eachActionStartsItsIntent() {
		// The multi-action preference builds a view made of rows of buttons; it is built here with
		// the list view as parent so its children can be clicked.
		ViewGroup rows = (ViewGroup) find(StringIds.multiActionKey).getView(null, settings.getListView());
		List<String> started = new ArrayList<>();
		// Every button must start an activity, because the next started activity is read once per
		// click and a missing one would throw.
		for (int row = 0; row < rows.getChildCount(); row++)
			for (int i = 0; i < ((ViewGroup) rows.getChildAt(row)).getChildCount(); i++) {
				View button = ((ViewGroup) rows.getChildAt(row)).getChildAt(i);
				button.performClick();
				Intent intent = shadowOf(settings).getNextStartedActivity();
				// Builds one line per button: caption, action and data URI, plus the subject when
				// the intent carries one, as the share intent does.
				started.add(((Button) button).getText() + " " + intent.getAction() + " " + intent.getData()
						+ (intent.hasExtra(Intent.EXTRA_SUBJECT) ? " " + intent.getStringExtra(Intent.EXTRA_SUBJECT) : ""));
			}
		// The rate and more-apps links are built from the package name and the developer query, so
		// those expected entries are computed, not written out.
		String pkg = settings.getPackageName();
		assertEquals(List.of("Rate android.intent.action.VIEW market://details?id=" + pkg,
				"facebook android.intent.action.VIEW https://www.facebook.com/pages/ExampleGames/100000000000000",
				"twitter android.intent.action.VIEW http://twitter.com/ExampleGames",
				"googleplus android.intent.action.VIEW https://plus.google.com/100000000000000000000",
				"share android.intent.action.SEND null " + settings.getString(com.lanlelin.cardgames.diamondsolitaire.R.string.app_fullname),
				"moreapps android.intent.action.VIEW market://search?q=pub:" + MoreAppsActivity.developerQuery), started);
	}

	@Test
	public void removeAdsStaysUnpaidUntilAPurchaseIsSeen() {
		// MainActivity is started so that its ad view exists; the view's visibility shows whether
		// ads are still on.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Preference removeAds = find(StringIds.removeAdsKey);
		// Calls the click listener directly; without a purchase the preference must stay in place.
		removeAds.getOnPreferenceClickListener().onPreferenceClick(removeAds);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(find(StringIds.removeAdsKey));
		assertEquals(View.VISIBLE, ((ExEngineActivity) main).adView.getVisibility());
		// Marking the purchase and idling the looper lets both ad preferences go and the ad view
		// turn invisible.
		BillingManager.markPurchased("adsfree");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(find(StringIds.adsFreeKey));
		assertNull(find(StringIds.removeAdsKey));
		assertEquals(View.INVISIBLE, ((ExEngineActivity) main).adView.getVisibility());
	}
}
