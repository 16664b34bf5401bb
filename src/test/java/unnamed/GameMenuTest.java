/*
 * Opens the game menu and the confirm, won, lost and continue screens by touch and by key, and
 * checks what each one starts or keeps. Menus are read through shownMenu, the innermost child
 * scene, so captions and choose act on whichever screen is on top. Started intents are popped one
 * at a time from the shadow activity, and the saved game is read straight from the shared
 * preferences file. Pausing and stopping the controller saves the game, and the next startGame
 * finds that save.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import com.lanlelin.cardgames.engine.GlobalGameActivity;
import com.lanlelin.cardgames.engine.GlobalLoadActivity;
import com.lanlelin.cardgames.engine.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** The game menu, the end screens and what leaving the game keeps, from GameActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest extends GameTestBase {
	static final int[] NONE = {};

	Intent started() {
		return shadowOf(game).getNextStartedActivity();
	}

	/**
	 * The texture sheets are private fields of GlobalGameActivity; reading them shows which source
	 * the settings chose.
	 */
	TextureSheet texture(String name) throws ReflectiveOperationException {
		Field field = GlobalGameActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (TextureSheet) field.get(game);
	}

	static String savedGame() {
		// The default is empty, so "" means there is no saved game.
		return RuntimeEnvironment.getApplication().getSharedPreferences(ConfigPrefs.configName, 0)
				.getString(RuntimeEnvironment.getApplication().getString(StringIds.savedGameKey), "");
	}

	@Test
	public void menuOpensOverTheTableTakesTheTouchesAndStopsTheClock() {
		startGame();
		advance(1);
		// The second text node is taken as the clock.
		String time = nodes(ChangeableText.class).get(1).getText();
		tap(button(2));
		assertEquals(List.of("New deal", "Replay this deal", "Settings", "Quit"), captions());
		// Taps on the deck go to the menu, not the table, so the deck keeps its 20 cards.
		tap(pilePoint(0));
		advance(3);
		assertEquals(20, cards(0));
		// The clock text is unchanged after three seconds, which shows the clock stops while the
		// menu is open.
		assertEquals(time, nodes(ChangeableText.class).get(1).getText());
		// The menu key closes the menu, and the clock then runs again.
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertNull(shownMenu());
		advance(1);
		assertTrue(!time.equals(nodes(ChangeableText.class).get(1).getText()));
	}

	@Test
	public void newDealAfterItsConfirmScreen() {
		startGame();
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		choose("New deal");
		assertEquals(List.of("Yes", "No"), captions());
		choose("Yes");
		Intent load = started();
		assertEquals("com.lanlelin.cardgames.diamondsolitaire.LoadActivity", load.getComponent().getClassName());
		// A new deal hands no state on, and the saved game is cleared.
		assertNull(load.getStringExtra(GlobalLoadActivity.PERSISTENT_KEY));
		assertTrue(game.isFinishing());
		assertEquals("", savedGame());
	}

	@Test
	public void replayHandsTheDealToTheLoadScreen() throws Exception {
		startGame();
		List<Card> deal = new java.util.ArrayList<>();
		// Steps over pile 8, the centre, and collects the top card of piles 2 to 7 and then 9 to
		// 14.
		for (int pile = 2; pile < 15; pile += pile == 7 ? 2 : 1)
			deal.add(top(pile));
		tap(button(2));
		choose("Replay this deal");
		choose("Yes");
		Intent load = started();
		assertEquals("com.lanlelin.cardgames.diamondsolitaire.LoadActivity", load.getComponent().getClassName());
		// Starts the game from the intent the load screen was given, so the same deal must come
		// back.
		startGame(load);
		for (int pile = 2, i = 0; pile < 15; pile += pile == 7 ? 2 : 1)
			assertEquals(deal.get(i++), top(pile));
	}

	@Test
	public void settingsAndQuitFromTheMenu() {
		startGame();
		tap(button(2));
		choose("Settings");
		assertEquals("com.lanlelin.cardgames.diamondsolitaire.SettingsActivity", started().getComponent().getClassName());
		// The menu stays open after Settings; choosing No on the quit question closes it.
		choose("Quit");
		choose("No");
		assertNull(shownMenu());
		tap(button(2));
		choose("Quit");
		choose("Yes");
		assertTrue(game.isFinishing());
		assertEquals("", savedGame());
	}

	@Test
	public void wonScreenOffersANewGameOrExit() throws Exception {
		// The club five on pile 3 is the only card; once it reaches the empty centre the board is
		// clear and the won screen shows.
		startGame(NONE, NONE, NONE, new int[]{0, 4});
		drag(pilePoint(3), pilePoint(8));
		assertEquals(List.of("You won!", "New game", "Exit"), captions());
		choose("New game");
		assertEquals("com.lanlelin.cardgames.diamondsolitaire.LoadActivity", started().getComponent().getClassName());
	}

	@Test
	public void lostScreenOffersTheSameDealOrExit() throws Exception {
		// Pile 2 holds the club ace and pile 14 the club five, the deck is empty and no move is
		// legal, so the lost screen shows at start.
		startGame(NONE, NONE, new int[]{0, 0}, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, new int[]{0, 4});
		assertEquals(List.of("No moves left", "Replay this deal", "Exit"), captions());
		choose("Replay this deal");
		assertTrue(started().hasExtra(GlobalLoadActivity.PERSISTENT_KEY));
		// A fresh start on the same layout brings the lost screen back, so Exit can be tested.
		startGame(NONE, NONE, new int[]{0, 0}, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, new int[]{0, 4});
		choose("Exit");
		assertTrue(game.isFinishing());
	}

	@Test
	public void leavingSavesTheGameAndTheNextStartOffersToContinueIt() throws Exception {
		startGame(new int[]{3, 0}, NONE, new int[]{0, 4}, new int[]{1, 5}, NONE, NONE, NONE, new int[]{2, 9}, new int[]{2, 12});
		drag(pilePoint(2), pilePoint(3));
		// Pausing and stopping the activity writes the game into the preferences.
		controller.pause().stop();
		assertTrue(savedGame().length() > 0);
		// With a saved game and no state in the intent, the start asks whether to continue.
		startGame();
		assertEquals(List.of("Continue the saved game?", "Yes", "No"), captions());
		choose("Yes");
		assertNull(shownMenu());
		assertEquals(0, cards(2));
		assertEquals(Card.CLUB_FIVE, top(3));
		// The restored game keeps the move made before leaving, and the centre king.
		assertEquals(Card.SPADE_KING, top(8));
		controller.pause().stop();
		startGame();
		// Choosing No starts a fresh deal through the load screen with no state, and clears the
		// save.
		choose("No");
		assertNull(started().getStringExtra(GlobalLoadActivity.PERSISTENT_KEY));
		assertEquals("", savedGame());
	}

	@Test
	public void menuKeyOnTheContinueQuestionDealsANewGame() throws Exception {
		startGame(new int[]{3, 0}, NONE, new int[]{0, 4}, new int[]{1, 5});
		controller.pause().stop();
		startGame();
		// The menu key on the continue question counts as a no: a fresh deal with a full deck, and
		// no save left.
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertNull(shownMenu());
		assertEquals(20, cards(0));
		assertEquals("", savedGame());
		// Neither help nor undo changes the fresh deck here.
		tap(button(3));
		tap(button(0));
		assertEquals(20, cards(0));
	}

	@Test
	public void settingsReadAtStartTakeEffect() throws Exception {
		// These are written before startGame because the game reads the settings when it starts.
		setPreference(StringIds.undoKey, false);
		setPreference(StringIds.deckTypeKey, "1");
		setPreference(StringIds.cardBackKey, "2");
		setPreference(StringIds.gradientTableKey, true);
		startGame(new int[]{3, 0}, NONE, new int[]{0, 4}, new int[]{1, 5});
		assertEquals(Card.cardWidth, sprite(2).getFrameImage().width);
		// Compares one pixel of the asset image with the same pixel of the loaded card-back
		// texture, checking that card back 2 selects that image.
		assertEquals(BitmapFactory.decodeStream(game.getAssets().open("gfx/bg2.png")).getPixel(64, 64),
				texture("cardBackTexture").sources.get(0).loadBitmap(Bitmap.Config.ARGB_8888).getPixel(64, 64));
		// With the gradient table on, the table's SVG holds a radial gradient.
		assertTrue(((SvgStringSource) texture("tableTexture").sources.get(0)).svg.contains("radialGradient"));
		drag(pilePoint(2), pilePoint(3));
		// With undo off, back asks to quit instead of undoing, and the move stays.
		game.onBackPressed();
		assertEquals(List.of("Quit the game?", "Yes", "No"), captions());
		assertEquals(Card.CLUB_FIVE, top(3));
	}
}
