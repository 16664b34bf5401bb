/*
 * Calls GameStateManager and SolitaireGame directly to test the move rules and the saved-state
 * round trip. It also starts the game to see how it handles a save it cannot decode and a stuck
 * board whose deck still holds a card. Services.game is the live game state that startGame sets
 * up.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanlelin.cardgames.engine.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The rules and the saved state that the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SolitaireGameTest extends GameTestBase {
	static final int[] NONE = {};

	@Test
	public void moveRules() throws Exception {
		// Deck: diamond ace. Waste: diamond six. Board: 2 club five, 3 heart ace, 4 spade five, 5
		// diamond seven, 7 club king, 9 heart eight. Centre: spade queen.
		startGame(new int[]{3, 0}, new int[]{3, 5}, new int[]{0, 4}, new int[]{1, 0}, new int[]{2, 4}, new int[]{3, 6},
				NONE, new int[]{0, 12}, new int[]{2, 11}, new int[]{1, 7});
		GameStateManager game = Services.game;
		assertFalse("same rank", game.moveCard(2, 4));
		assertFalse("two ranks apart", game.moveCard(2, 5));
		assertFalse("not neighbours", game.moveCard(2, 7));
		assertFalse("onto the waste", game.moveCard(2, 1));
		assertFalse("onto the deck", game.moveCard(2, 0));
		assertTrue("king onto ace", game.moveCard(7, 3));
		// The king just placed on pile 3 goes onto the centre queen, which uncovers the heart ace
		// for the check after next.
		assertTrue("centre takes one rank up", game.moveCard(3, 8));
		assertFalse("centre refuses a lower card", game.moveCard(4, 8));
		assertTrue("centre takes an ace onto a king", game.moveCard(3, 8));
		// Pile 7 has been empty since its king moved.
		assertFalse("an emptied pile refuses a board card", game.moveCard(4, 7));
		assertTrue("an emptied pile takes the waste's card", game.moveCard(1, 7));
		assertEquals(Card.DIAMOND_SIX, top(7));
		assertEquals(Card.HEART_ACE, top(8));
	}

	@Test
	public void savedStateKeepsTheGameAndRefusesAnotherVersion() throws Exception {
		startGame();
		// Tapping the deck turns a card, so the saved state holds a move as well as the deal.
		piles().get(0).getTopCard().onSingleClick();
		settle();
		byte[] saved = Services.game.writeTo().array();
		SolitaireGame restored = new SolitaireGame(game);
		// Goes through Base64 both ways to check that the stored form reads back byte for byte.
		restored.readFrom(Base64.decode(Base64.encode(ByteBuffer.wrap(saved))));
		assertArrayEquals(saved, restored.writeTo().array());
		// Byte 3 is the low byte of the big-endian int that opens the state; setting it to 2 must
		// be refused as another version.
		saved[3] = 2;
		try {
			new SolitaireGame(game).readFrom(ByteBuffer.wrap(saved));
			fail("another version was read");
		} catch (IOException e) {
			assertEquals("Different Versions", e.getMessage());
		}
	}

	@Test
	public void aSavedGameThatIsNotBase64CountsAsNone() throws Exception {
		// A saved game that fails to decode is ignored: no continue question appears, and the
		// fresh deal has 20 cards in the deck.
		ConfigPrefs.getPreferences().putString(StringIds.savedGameKey, "not base64 !");
		startGame();
		assertNull(shownMenu());
		assertEquals(20, cards(0));
	}

	@Test
	public void noLossWhileTheDeckHoldsACard() throws Exception {
		// The deck holds the club ace, pile 2 the club five and pile 14 the club ten. No board
		// move exists, but the card left in the deck keeps the lost screen away.
		startGame(new int[]{0, 0}, NONE, new int[]{0, 4}, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, NONE, new int[]{0, 9});
		assertNull("no move left but a card in the deck", shownMenu());
	}
}
