package unnamed;

/**
 * Board operations on slot views: selecting, moving and hinting. setBounds takes a pile
 * index and a rectangle.
 */
public interface GameBoard
{
	/**
	 * Set pile bounds.
	 * 
	 * @param index of the pile
	 * @param x pile bounds
	 * @param y pile bounds
	 * @param width pile bounds
	 * @param height pile bounds
	 */
	void setBounds(int index, int x, int y, int width, int height);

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
	 * Drop a dragged card: move it onto the pile it overlaps most, or slide it back.
	 */
	boolean tryMove(SlotView stack, int x, int y);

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
	 * Refresh current state: a new hint may start.
	 */
	void refresh();
}
