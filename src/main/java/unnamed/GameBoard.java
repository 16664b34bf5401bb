package unnamed;

/**
 * Board operations on card stack views: selecting, moving and hinting. setBounds takes a pile
 * index and a rectangle.
 */
public interface GameBoard
{
	/**
	 * Set pile bounds.
	 * 
	 * @param index of the pile
	 * @param min_x pile bounds
	 * @param min_y pile bounds
	 * @param max_x pile bounds
	 * @param max_y pile bounds
	 */
	void setBounds(int index, int min_x, int min_y, int max_x, int max_y);

	/**
	 * Select card stack.
	 */
	void select(CardStackView stack);

	/**
	 * Show message.
	 * 
	 * @param message
	 */
	void showMessage(String message);

	/**
	 * Move card stack.
	 */
	boolean tryMove(CardStackView stack, int offset_x, int offset_y);

	/**
	 * Check if card stack can be selected.
	 */
	boolean canSelect(CardStackView stack);

	/**
	 * Deselect card stack.
	 */
	void deselect(CardStackView stack);

	/**
	 * Hide ad view.
	 */
	int hideAdView();

	/**
	 * Score on win.
	 */
	int getScore();

	/**
	 * Get hint.
	 */
	CardStackList getHint();

	/**
	 * Game won.
	 */
	boolean isWon();

	/**
	 * Refresh current state.
	 */
	void refresh();
}
