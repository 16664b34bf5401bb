package unnamed;

import java.util.AbstractList;

/**
 * Callbacks from the game to the view. CardSlot calls onCardMoved before moving the card and
 * onSlotChanged after it.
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
	 * On card moved.
	 * 
	 * @param pile_from
	 * @param pile_to
	 */
	void onCardMoved(int pile_from, int pile_to);

	/**
	 * On message.
	 * 
	 * @param text (message)
	 * @param instant (instant display current text and skip previous)
	 */
	void onMessage(String text, boolean instant);

	/**
	 * On deck was cycled.
	 * 
	 * @param cards
	 */
	void onDeckLoaded(AbstractList cards);

	/**
	 * On state changed.
	 */
	void onStateChanged(boolean new_state);

	/**
	 * Update time
	 * 
	 * @param time
	 */
	void onTimeChanged(int time);

	/**
	 * On card pile changed.
	 * 
	 * @param pile_from
	 * @param pile_to
	 */
	void onSlotChanged(int pile_from, int pile_to);

	/**
	 * Swap slots.
	 * 
	 * @param first
	 * @param second
	 */
	void onSwap(int first, int second);

	/**
	 * Load and show ad.
	 */
	void loadAndShowAd();

	/**
	 * Animate undo.
	 */
	void onUndo();

	/**
	 * Animate redo.
	 */
	void onRedo();

	/**
	 * Game won.
	 */
	void onGameWon();
}
