package unnamed;

import java.util.AbstractList;

/**
 * Callbacks from the game to the view. CardSlot calls onCardMoving before moving the card and
 * onCardMoved after it.
 */
public interface GameListener
{
	/**
	 * On moves changes.
	 * 
	 * @param moves
	 */
	void onMovesChanged(int moves);

	/**
	 * A card is about to move.
	 * 
	 * @param fromPile
	 * @param toPile
	 */
	void onCardMoving(int fromPile, int toPile);

	/**
	 * Show a toolbar button active or inactive.
	 * 
	 * @param name of the button
	 * @param active
	 */
	void setButtonActive(String name, boolean active);

	/**
	 * On deck was cycled.
	 * 
	 * @param cards
	 */
	void onDeckTurned(AbstractList cards);

	/**
	 * Let the top card of each pile take touches.
	 * 
	 * @param refresh also redraw their state
	 */
	void refreshTopCards(boolean refresh);

	/**
	 * Update time
	 * 
	 * @param seconds
	 */
	void onTimeChanged(int seconds);

	/**
	 * A card has moved.
	 * 
	 * @param fromPile
	 * @param toPile
	 */
	void onCardMoved(int fromPile, int toPile);

	/**
	 * Show a hint: a move between two piles.
	 * 
	 * @param first
	 * @param second
	 */
	void showHint(int first, int second);

	/**
	 * Create a view for each slot.
	 */
	void createCardViews();

	/**
	 * Game lost: no card left to draw and no move.
	 */
	void onGameLost();

	/**
	 * Game won.
	 */
	void onGameWon();

	/**
	 * A move was undone or redone.
	 */
	void onUndoOrRedo();
}
