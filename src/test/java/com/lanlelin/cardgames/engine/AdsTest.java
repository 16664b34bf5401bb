/*
 * Robolectric tests that start the real main and game activities. They check the start-up wiring,
 * the banner's size, placement and timed reload, and the interstitial's cycle of loading, showing
 * and loading again. Main-looper time is advanced with idleFor to fire the ad timers, and the
 * private interstitial is reached by reflection.
 */
package com.lanlelin.cardgames.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlelin.cardgames.diamondsolitaire.GameActivity;
import com.lanlelin.cardgames.diamondsolitaire.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import tiny.lib.billing.PublicKeyProvider;
import tiny.lib.misc.App;
import tiny.lib.misc.ServiceRegistry;
import unnamed.ConfigPrefs;
import unnamed.InterstitialAdHelper;

/** The app's start, the banner and the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Reads the activity's private interstitialAds helper and then the helper's private
	 * interstitial field; renaming either field makes these tests fail with NoSuchFieldException.
	 */
	static InterstitialAd interstitial(ExEngineActivity activity) throws ReflectiveOperationException {
		Field helper = ExEngineActivity.class.getDeclaredField("interstitialAds");
		helper.setAccessible(true);
		Field ad = InterstitialAdHelper.class.getDeclaredField("interstitial");
		ad.setAccessible(true);
		return (InterstitialAd) ad.get(helper.get(activity));
	}

	@Test
	public void appStartRegistersTheKeyProviderAndOpensThePreferences() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Starting MainActivity alone is expected to register a key provider and to set App's
		// context to the application.
		assertTrue(ServiceRegistry.get(PublicKeyProvider.class) instanceof PublicKeyProvider);
		assertEquals(RuntimeEnvironment.getApplication(), App.getContext());
		// The preferences name is expected to equal the package name.
		assertEquals(main.getPackageName(), ConfigPrefs.configName);
	}

	@Test
	public void bannerOnAPhoneIsAtTheTopLoadedAndReloadedByItsTimer() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(AdSize.BANNER, ((ExEngineActivity) main).adView.getAdSize());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ((ExEngineActivity) main).adView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(View.VISIBLE, ((ExEngineActivity) main).adView.getVisibility());
		assertFalse(((ExEngineActivity) main).adView.isPaused());
		((ExEngineActivity) main).adView.setVisibility(View.GONE);
		// The 61 seconds must be longer than the banner refresh interval, or the reload will not
		// fire during the idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(View.VISIBLE, ((ExEngineActivity) main).adView.getVisibility());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void bannerOnATabletFillsTheWidth() {
		// The sw600dp qualifier makes the device count as a tablet, so the banner is expected to
		// switch to the smart size.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(AdSize.SMART_BANNER, ((ExEngineActivity) main).adView.getAdSize());
	}

	@Test
	public void interstitialLoadsAtStartShowsOnTheGameTimerAndLoadsAgainAfterShowingOrFailing() throws ReflectiveOperationException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(interstitial(main).isLoaded());
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		InterstitialAd first = interstitial(game);
		assertTrue(first.isLoaded());
		// Idling past the interstitial interval shows the first ad, after which the helper is
		// expected to hold a different instance that is already loaded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertFalse(first.isLoaded());
		assertNotSame(first, interstitial(game));
		assertTrue(interstitial(game).isLoaded());
		InterstitialAd failed = interstitial(game);
		// The private adListener is read so the test can simulate a load failure with an error
		// code.
		Field listener = InterstitialAd.class.getDeclaredField("adListener");
		listener.setAccessible(true);
		((AdListener) listener.get(failed)).onAdFailedToLoad(3);
		((ExEngineActivity) game).loadInterstitialAd();
		// After the failure, loadInterstitialAd is expected to replace the failed instance rather
		// than reuse it.
		assertNotSame(failed, interstitial(game));
	}
}
