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
	 * Return this pile screen x.
	 */
	int getX();

	/**
	 * Return this pile screen y.
	 */
	int getY();

	/**
	 * Return this pile card width.
	 */
	float getWidth();

	/**
	 * Return this pile card height.
	 */
	float getHeight();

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
	 * Get pile fan offsets.
	 */
	int[] getFanOffsets();
}
