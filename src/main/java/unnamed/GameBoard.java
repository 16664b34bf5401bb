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
	 * Finish a move: input on again, the view's tint reset.
	 */
	void finishMove(SlotView stack);

	/**
	 * A toolbar button was pressed.
	 * 
	 * @param name of the button
	 */
	void onButtonPressed(String name);

	/**
	 * Move card stack.
	 */
	boolean tryMove(SlotView stack, int offset_x, int offset_y);

	/**
	 * Move the selected card onto this view's pile.
	 * 
	 * @return whether the tap was handled
	 */
	boolean moveSelectedCardTo(SlotView stack);

	/**
	 * Select card stack.
	 */
	void select(SlotView stack);

	/**
	 * Tint of a selected card.
	 */
	int getSelectedCardColor();

	/**
	 * Tint of a card that a hint shows.
	 */
	int getAvailableMoveColor();

	/**
	 * Get the game scene.
	 */
	LayeredScene getScene();

	/**
	 * Whether cards take input; it is off while a card slides.
	 */
	boolean isInputEnabled();

	/**
	 * Refresh current state.
	 */
	void refresh();
}
