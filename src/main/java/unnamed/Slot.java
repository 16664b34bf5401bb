package unnamed;

/**
 * Contract for one place in a pile, filled or empty. getPileId and isAccessible in the shown
 * implementations need setPile called first. getMoveOptions returns an object the slot reuses.
 */
public interface Slot
{
	/*
	 * Setters.
	 */

	/**
	 * Set slot pile.
	 */
	void setPile(PileInfo value);

	/**
	 * Set position in pile.
	 */
	void setPosition(int value);

	/*
	 * Properties.
	 */

	/**
	 * @return <b>true</b> if cards may be dropped on this slot.
	 */
	boolean isDropTarget();

	/**
	 * Get slot type.
	 */
	SlotType getSlotType();

	/**
	 * Check if a slot is draggable.
	 */
	boolean isDraggable();

	/**
	 * Check if a slot is clickable.
	 */
	boolean isClickable();

	/**
	 * Check if slot is locked.
	 */
	boolean isLocked();

	/**
	 * @return slot pile id.
	 */
	int getPileId();

	/**
	 * @return slot card.
	 */
	Card getCard();

	/**
	 * Return the width of a card in this slot.
	 */
	float getWidth();

	/**
	 * Return the height of a card in this slot.
	 */
	float getHeight();

	/*
	 * Events.
	 */

	/**
	 * Check if slot is accessible.
	 */
	boolean isAccessible();

	/**
	 * On single click event.
	 */
	void onSingleClick();

	/*
	 * Getters.
	 */

	/**
	 * Get slot pile.
	 */
	PileInfo getPile();

	/**
	 * Get slot position in pile.
	 */
	int getPosition();

	/**
	 * Get slot move options.
	 * 
	 * @see MoveOptions
	 */
	MoveOptions getMoveOptions();
}
