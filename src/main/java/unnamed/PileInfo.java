package unnamed;

import java.util.List;

/**
 * Read-side view of a pile. Pushing and popping are done on Pile itself.
 */
public interface PileInfo
{
	/**
	 * Get cards holder for this pile.
	 */
	List getCards();

	/**
	 * Check if pile is open.
	 */
	boolean isOpen();

	/**
	 * Return this pile card x-offset.
	 */
	int getX();

	/**
	 * Return this pile card y-offset.
	 */
	int getY();

	/**
	 * Return this pile horizontal drawing spacing.
	 */
	float getSpacingX();

	/**
	 * Return this pile vertical drawing spacing.
	 */
	float getSpacingY();

	/**
	 * Get pile top card.
	 */
	Slot getTopCard();

	/**
	 * Get pile ID.
	 */
	int getPileId();

	/**
	 * Get pile fan type.
	 */
	StackLayout getFanType();

	/**
	 * Get pile bounds.
	 */
	int[] getBounds();
}
