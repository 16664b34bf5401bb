/*
 * Launches the app through the package manager's launch intent, the same route Android takes, and
 * then drives its main menu. launch stores the activity in main, and menu, tap and next all read
 * it, so each test must call launch first. tap scales points from the 480 by 720 camera space to
 * the surface's pixel size. next pops the intent that the last touch or key started. One test
 * prints and checks the four captions and the corner button, and the other touches each entry and
 * checks which activity it starts.
 */
package com.lanlelin.cardgames.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseScene;
import unnamed.MenuEntry;
import unnamed.MenuLayer;

/**
 * Starts the app as Android does, the manifest's application and then its launcher activity, and
 * prints what the main screen offers. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	GlobalMainActivity main;

	GlobalMainActivity launch() throws ClassNotFoundException {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class name comes from the manifest at run time, so the cast to
		// GlobalMainActivity fails if the launcher activity is some other type.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		main = (GlobalMainActivity) Robolectric.buildActivity(type, launcher).setup().get();
		// Idling the main looper runs the posted work, so the menu scene exists before menu()
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	MenuLayer menu() {
		return (MenuLayer) main.scene.getChildScene();
	}

	void tap(float x, float y) {
		// The surface is the first child of the content view's first child, so this must match the
		// nesting the activity builds.
		View surface = ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
					x * surface.getWidth() / 480f, y * surface.getHeight() / 720f, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	String next() {
		// Each call consumes the head of the started-activity queue, so there is one call per
		// action that is expected to start a screen.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startShowsTheMainMenu() throws Exception {
		launch();
		List<String> captions = new ArrayList<>();
		for (MenuEntry entry : menu().getMenuItems())
			captions.add(entry.getText());
		// children is private in BaseScene, so reflection is used to look for the corner button
		// among the menu's nodes.
		Field children = BaseScene.class.getDeclaredField("children");
		children.setAccessible(true);
		boolean corner = false;
		for (Object node : (List<?>) children.get(menu()))
			corner |= node instanceof MoreAppsButton;
		System.out.println("Main menu: " + captions + (corner ? ", and the more-apps button in the corner" : ""));
		assertEquals(List.of("Play", "Settings", "Rules", "Exit"), captions);
		assertTrue(corner);
	}

	@Test
	public void eachEntryTheCornerButtonAndTheMenuKeyStartTheirScreen() throws Exception {
		launch();
		List<String> started = new ArrayList<>();
		// Only the first three entries start screens; Exit is touched last because it finishes the
		// activity.
		for (MenuEntry entry : menu().getMenuItems().subList(0, 3)) {
			tap(entry.getX() + entry.getWidth() / 2, entry.getY() + entry.getHeight() / 2);
			started.add(next());
		}
		// The camera point (50, 670) lies in the bottom-left corner, which the expected list shows
		// is the more-apps button.
		tap(50, 720 - 50);
		started.add(next());
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		started.add(next());
		assertEquals(List.of("com.lanlelin.cardgames.diamondsolitaire.GameActivity",
				"com.lanlelin.cardgames.diamondsolitaire.SettingsActivity", "com.lanlelin.cardgames.engine.HelpActivity",
				"com.lanlelin.cardgames.engine.MoreAppsActivity", "com.lanlelin.cardgames.diamondsolitaire.SettingsActivity"), started);
		MenuEntry exit = menu().getMenuItems().get(3);
		tap(exit.getX() + exit.getWidth() / 2, exit.getY() + exit.getHeight() / 2);
		assertTrue(main.isFinishing());
	}
}
