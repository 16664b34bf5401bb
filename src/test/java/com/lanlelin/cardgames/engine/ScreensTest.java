/*
 * Builds the loading, help and more-apps activities on their own and checks what each one shows.
 * The loading test reads the first scene node by reflection before it idles the looper, because
 * idling runs the work that starts GameActivity.
 */
package com.lanlelin.cardgames.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlelin.cardgames.diamondsolitaire.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.BaseScene;
import unnamed.ChangeableText;

/** The loading, help and more-apps screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void loadingShowsItsTextThenStartsTheGameWithTheStateHandedOn() throws Exception {
		// The persistent string is opaque here; the test only checks that it reaches GameActivity
		// unchanged.
		LoadActivity load = Robolectric.buildActivity(LoadActivity.class,
				new Intent().putExtra(GlobalLoadActivity.PERSISTENT_KEY, "AAAA")).setup().get();
		Field children = BaseScene.class.getDeclaredField("children");
		children.setAccessible(true);
		// The loading text must be the scene's first child, and it is read before the idle so the
		// label is still on screen.
		assertEquals(load.getString(StringIds.loading), ((ChangeableText) ((List) children.get(load.scene)).get(0)).getText());
		shadowOf(Looper.getMainLooper()).idle();
		Intent game = shadowOf(load).getNextStartedActivity();
		assertEquals("com.lanlelin.cardgames.diamondsolitaire.GameActivity", game.getComponent().getClassName());
		assertEquals("AAAA", game.getStringExtra(GlobalLoadActivity.PERSISTENT_KEY));
	}

	@Test
	public void helpShowsTheRules() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The rules text view is the first child of the scroll container, which is the content
		// view's first child.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(StringIds.rules), ((TextView) scroll.getChildAt(0)).getText().toString());
	}

	@Test
	public void moreAppsShowsItsPage() {
		MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
		WebView page = (WebView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		// The shadow records the last URL that was loaded; nothing is fetched.
		assertEquals(MoreAppsActivity.moreAppsUrl, shadowOf(page).getLastLoadedUrl());
	}
}
