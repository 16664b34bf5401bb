package com.lanlelin.cardgames.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlelin.cardgames.diamondsolitaire.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuEntry;
import unnamed.MenuLayer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Test
	public void startShowsMainMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		MenuLayer menu = (MenuLayer) activity.scene.b();
		List<String> captions = new ArrayList<>();
		for (MenuEntry entry : menu.getMenuItems())
			captions.add(entry.getText());
		System.out.println("Main menu: " + captions);
		assertEquals(List.of("Play", "Settings", "Rules", "Exit"), captions);
	}
}
