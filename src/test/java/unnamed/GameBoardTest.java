/*
 * Plays the game through touches on the surface and checks the piles, the toolbar, the clock and
 * the move counter. Each test starts GameActivity from a state built by GameTestBase, which is
 * either a real deal or a hand-made layout. In the layouts, pile 0 is the deck, pile 1 the waste,
 * pile 8 the centre, and the other piles are the board. pause is needed between touches on one
 * card so that the second touch is not read as a double click.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game screen's jobs, each from GameActivity's start with touches through the engine. */
@RunWith(RobolectricTestRunner.class)
public class GameBoardTest extends GameTestBase {
	/**
	 * An empty pile, used in startGame's varargs.
	 */
	static final int[] NONE = {};

	/**
	 * Pile 2 holds the five of clubs, its neighbour 3 the six of hearts, pile 7 (no neighbour) the
	 * ten of spades and the centre the king of spades: 2 and 3 make the only legal move.
	 */
	void startNeighbours() throws Exception {
		startGame(new int[]{3, 0}, NONE, new int[]{0, 4}, new int[]{1, 5}, NONE, NONE, NONE, new int[]{2, 9}, new int[]{2, 12});
	}

	/**
	 * Returns the first text node whose text starts with the prefix; for example, "Moves" finds
	 * "Moves 0". Returns null if there is none.
	 */
	String label(String prefix) {
		for (ChangeableText label : nodes(ChangeableText.class))
			if (label.getText().startsWith(prefix))
				return label.getText();
		return null;
	}

	@Test
	public void newDealFillsTheBoardAndTheBar() {
		startGame();
		int total = 0;
		for (int pile = 0; pile < 15; pile++) {
			total += cards(pile);
			if (pile > 1 && pile != 8)
				assertEquals(7, cards(pile));
		}
		// 104 is twelve board piles of 7 cards plus the deck's 20.
		assertEquals(104, total);
		assertEquals(20, cards(0));
		assertEquals(0, cards(1));
		assertEquals(0, cards(8));
		List<String> buttons = new ArrayList<>();
		for (FrameSprite button : nodes(ToolbarButtonSprite.class))
			buttons.add(button.getName());
		assertEquals(List.of("undo", "redo", "menu", "help", "rules"), buttons);
	}

	@Test
	public void deckTurnsOntoTheWasteAndItsBaseTurnsTheWasteBack() throws Exception {
		// The deck holds the club ace under the club two, so the first tap turns the two onto the
		// waste.
		startGame(new int[]{0, 0, 0, 1}, NONE, new int[]{0, 4});
		tap(pilePoint(0));
		assertEquals(1, cards(0));
		assertEquals(Card.CLUB_TWO, top(1));
		assertFalse(piles().get(1).getTopCard().isLocked());
		// Undo puts the card back on the deck, locked again like any deck card.
		tap(button(0));
		assertEquals(0, cards(1));
		assertEquals(Card.CLUB_TWO, top(0));
		assertTrue(piles().get(0).getTopCard().isLocked());
		tap(button(1));
		tap(pilePoint(0));
		assertEquals(0, cards(0));
		assertEquals(2, cards(1));
		// With the deck empty, tapping its base turns the whole waste back, and the club two is on
		// top again.
		tap(pilePoint(0));
		assertEquals(0, cards(1));
		assertEquals(Card.CLUB_TWO, top(0));
		// Undoing the turn-back leaves the deck empty, with the ace, the last card turned, on top
		// of the waste.
		tap(button(0));
		assertEquals(0, cards(0));
		assertEquals(Card.CLUB_ACE, top(1));
		tap(button(1));
		assertEquals(2, cards(0));
	}

	@Test
	public void turningTheWasteBackDropsTheRedoHistory() throws Exception {
		startGame(new int[]{0, 0, 0, 1}, NONE, new int[]{1, 1});
		ToolbarButtonSprite redo = nodes(ToolbarButtonSprite.class).get(1);
		tap(pilePoint(0));
		tap(pilePoint(0));
		// Waits out the double-click window before the drag.
		pause();
		// The waste's club ace goes onto the heart two on pile 2.
		drag(pilePoint(1), pilePoint(2));
		tap(button(0));
		// After the undo, redo can act, which shows as frame x 0.
		assertEquals(0, redo.getFrameImage().x);
		tap(pilePoint(0));
		// Turning the waste back is a new action, so redo shows 256, and the redo tap below
		// changes nothing.
		assertEquals(256, redo.getFrameImage().x);
		tap(button(1));
		assertEquals(2, cards(0));
		assertEquals(Card.HEART_TWO, top(2));
	}

	@Test
	public void dragMovesWhereTheRulesAllowAndSlidesBackElsewhere() throws Exception {
		startNeighbours();
		// Pile 7 is no neighbour of pile 2, so the card slides back to its pile and the counter
		// stays at 0.
		drag(pilePoint(2), pilePoint(7));
		assertEquals(1, cards(2));
		assertEquals(1, cards(7));
		assertEquals(piles().get(2).getX(), (int) sprite(2).getX());
		assertEquals("Moves 0", label("Moves"));
		pause();
		drag(pilePoint(2), pilePoint(3));
		assertEquals(0, cards(2));
		assertEquals(Card.CLUB_FIVE, top(3));
		assertEquals(piles().get(3).getX(), (int) sprite(3).getX());
		assertEquals("Moves 1", label("Moves"));
	}

	@Test
	public void aDraggedCardFollowsThePointer() throws Exception {
		startNeighbours();
		// Touches the top card 5 units inside its bottom-right corner.
		float x = sprite(2).getX() + sprite(2).getWidth() - 5, y = sprite(2).getY() + sprite(2).getHeight() - 5;
		touch(0, x, y);
		touch(2, x + 2, y + 2);
		// A 2-unit move leaves the card where it was.
		assertEquals(piles().get(2).getX(), (int) sprite(2).getX());
		touch(2, 300, 500);
		// A larger move centres the card on the pointer, to within 1 unit.
		assertEquals(300 - sprite(2).getWidth() / 2, sprite(2).getX(), 1f);
		assertEquals(500 - sprite(2).getHeight() / 2, sprite(2).getY(), 1f);
	}

	@Test
	public void aCardTappedOnAndOffMovesWhenDraggedAtOnce() throws Exception {
		startNeighbours();
		// The first tap selects the card, and after the pause a second tap deselects it; the drag
		// right after must still move the card.
		tap(pilePoint(2));
		pause();
		tap(pilePoint(2));
		drag(pilePoint(2), pilePoint(3));
		assertEquals(0, cards(2));
		assertEquals(Card.CLUB_FIVE, top(3));
	}

	@Test
	public void tappingACardThenItsTargetMovesIt() throws Exception {
		startNeighbours();
		// Tapping the card and then its target moves it without a drag.
		tap(pilePoint(2));
		tap(pilePoint(3));
		assertEquals(0, cards(2));
		assertEquals(Card.CLUB_FIVE, top(3));
	}

	@Test
	public void undoAndRedoButtonsWalkTheMovesAndShowWhenTheyCanAct() throws Exception {
		startNeighbours();
		ToolbarButtonSprite undo = nodes(ToolbarButtonSprite.class).get(0), redo = nodes(ToolbarButtonSprite.class).get(1);
		// Frame x 256 marks a button that cannot act and 0 one that can; with no move made yet,
		// undo shows 256.
		assertEquals(256, undo.getFrameImage().x);
		drag(pilePoint(2), pilePoint(3));
		assertEquals(0, undo.getFrameImage().x);
		assertEquals(256, redo.getFrameImage().x);
		tap(button(0));
		assertEquals(Card.CLUB_FIVE, top(2));
		assertEquals(Card.HEART_SIX, top(3));
		assertEquals(0, redo.getFrameImage().x);
		assertEquals(256, undo.getFrameImage().x);
		tap(button(1));
		assertEquals(Card.CLUB_FIVE, top(3));
		// Back undoes the last move, as the assertion after settle shows.
		game.onBackPressed();
		settle();
		assertEquals(Card.CLUB_FIVE, top(2));
	}

	@Test
	public void helpBlinksTheTwoCardsOfALegalMove() throws Exception {
		startNeighbours();
		float[] white = sprite(2).getColor();
		// The hint colour as RGBA floats, with each channel divided by 255.
		float[] hint = {0x4F / 255f, 0xC3 / 255f, 0xF7 / 255f, 1f};
		tap(button(3));
		boolean blinked = false;
		// The blink runs off the test thread, so the colours are polled up to 200 times, 5 ms
		// apart, for about a second.
		for (int i = 0; i < 200 && !blinked; i++, Thread.sleep(5))
			blinked = Arrays.equals(hint, sprite(2).getColor()) && Arrays.equals(hint, sprite(3).getColor());
		assertTrue(blinked);
		// Makes sure the hint differs from the card's resting colour, so a match cannot come from
		// a card that never changed.
		assertNotEquals(white[0], hint[0], 0f);
	}

	@Test
	public void rulesButtonOpensHelp() {
		startGame();
		tap(button(4));
		assertEquals("com.lanlelin.cardgames.engine.HelpActivity",
				org.robolectric.Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theClockAndMoveCounterShowOnTheTable() throws Exception {
		startNeighbours();
		// One second passes first so the clock is running. The starting seconds can vary, so only
		// the 3-second step is checked; for example, ":01" must become ":04".
		advance(1);
		String start = label("Time");
		advance(3);
		int seconds = Integer.parseInt(start.substring(start.length() - 2));
		assertEquals(String.format("Time 00:00:%02d", seconds + 3), label("Time"));
		assertEquals("Moves 0", label("Moves"));
	}
}
