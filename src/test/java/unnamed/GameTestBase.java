package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelin.cardgames.diamondsolitaire.GameActivity;
import com.lanlelin.cardgames.engine.GlobalLoadActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tiny.lib.misc.utils.PrefsBase;

/**
 * Starts GameActivity as Android does and touches its surface view where a person would.
 */
public abstract class GameTestBase {
	public ActivityController<GameActivity> controller;
	public GameActivity game;

	@Before
	public void setUp() throws ReflectiveOperationException {
		freshPreferences();
	}

	/** The preferences singleton outlives an application; point it at this test's. */
	public static void freshPreferences() throws ReflectiveOperationException {
		Field context = PrefsBase.class.getDeclaredField("appContext");
		context.setAccessible(true);
		context.set(ConfigPrefs.getPreferences(), RuntimeEnvironment.getApplication());
		Field cached = PrefsBase.class.getDeclaredField("prefs");
		cached.setAccessible(true);
		cached.set(ConfigPrefs.getPreferences(), null);
	}

	public GameActivity startGame(Intent intent) {
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		game = controller.get();
		settle();
		return game;
	}

	public GameActivity startGame() {
		return startGame(new Intent());
	}

	/** Starts the game on a deal with these piles, each given bottom first as suit, rank pairs. */
	public GameActivity startGame(int[]... piles) throws IOException {
		return startGame(new Intent().putExtra(GlobalLoadActivity.PERSISTENT_KEY, state(piles)));
	}

	/** A saved game (as Base64) whose deal and current layout both hold these piles. */
	public static String state(int[]... piles) throws IOException {
		ByteArrayOutputStream deal = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(deal);
		for (int i = 0; i < 15; i++) {
			int[] cards = i < piles.length ? piles[i] : new int[0];
			out.writeInt(i);
			out.writeInt(cards.length / 2);
			for (int value : cards)
				out.writeInt(value);
		}
		ByteArrayOutputStream state = new ByteArrayOutputStream();
		out = new DataOutputStream(state);
		out.writeInt(1);
		out.writeInt(deal.size());
		out.write(deal.toByteArray());
		out.write(deal.toByteArray());
		for (int i = 0; i < 4; i++)
			out.writeInt(0);
		return java.util.Base64.getEncoder().encodeToString(state.toByteArray());
	}

	public static void setPreference(int key, Object value) {
		android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(ConfigPrefs.configName, 0).edit();
		String name = RuntimeEnvironment.getApplication().getString(key);
		if (value instanceof Boolean)
			editor.putBoolean(name, (Boolean) value);
		else
			editor.putString(name, (String) value);
		editor.commit();
	}

	/** Runs the main looper and waits for the card animations' threads to give input back. */
	public void settle() {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (game.isInputEnabled())
				return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("input stayed off");
	}

	/** Lets the seconds pass, with a little more so that the engine's last tick lands. */
	public static void advance(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
	}

	public static ArrayList<PileInfo> piles() {
		return Services.game.getPiles();
	}

	public static int cards(int pile) {
		return piles().get(pile).getCards().size() - 1;
	}

	public static Card top(int pile) {
		return piles().get(pile).getTopCard().getCard();
	}

	/** Camera point on a pile's card, a little inside it. */
	public static float[] pilePoint(int pile) {
		PileInfo p = piles().get(pile);
		return new float[]{p.getX() + 20, p.getY() + 20};
	}

	public LayeredScene scene() {
		return game.getScene();
	}

	public CardSprite sprite(int pile) {
		Slot top = piles().get(pile).getTopCard();
		for (Object node : scene().children)
			if (node instanceof CardSprite && ((CardSprite) node).owner.getSlot() == top)
				return (CardSprite) node;
		return null;
	}

	public <T> List<T> nodes(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Object node : scene().children)
			if (type.isInstance(node))
				found.add(type.cast(node));
		return found;
	}

	/** The innermost menu shown over the scene, or null. */
	public MenuLayer shownMenu() {
		BaseScene menu = scene().getChildScene();
		while (menu != null && menu.getChildScene() != null)
			menu = menu.getChildScene();
		return (MenuLayer) menu;
	}

	public List<String> captions() {
		List<String> captions = new ArrayList<>();
		for (MenuEntry entry : shownMenu().getMenuItems())
			captions.add(entry.getText());
		return captions;
	}

	public void choose(String caption) {
		for (MenuEntry entry : shownMenu().getMenuItems())
			if (entry.getText().equals(caption)) {
				tap(new float[]{entry.getX() + entry.getWidth() / 2, entry.getY() + entry.getHeight() / 2});
				return;
			}
		throw new AssertionError("no menu entry " + caption + " in " + captions());
	}

	public View surface() {
		ViewGroup content = game.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	public void touch(int action, float x, float y) {
		View surface = surface();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * surface.getWidth() / 480f, y * surface.getHeight() / 720f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets time pass, so that the next touch on the same card is not taken for a double click. */
	public static void pause() throws InterruptedException {
		Thread.sleep(510);
	}

	public void tap(float[] point) {
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
		settle();
	}

	public void drag(float[] from, float[] to) {
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		touch(MotionEvent.ACTION_UP, to[0], to[1]);
		settle();
	}

	/** The bottom bar's buttons: 0 undo, 1 redo, 2 menu, 3 help, 4 rules. */
	public static float[] button(int index) {
		return new float[]{index * 96 + 48, 720 - 48};
	}
}
