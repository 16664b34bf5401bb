package unnamed;

/**
 * NoneSlot
 */
final class NoneSlot implements Slot
{
	/**
	 * Cached move options.
	 */
	private final MoveOptions options;
	/**
	 * Host pile.
	 */
	PileInfo pile;
	/**
	 * Position in pile.
	 */
	private int position;



	/**
	 * NoneSlot.
	 */
	public NoneSlot() {
		// Inert placeholder: no animation and no selection.
		this.options = new MoveOptions();
		this.options.animateMoves = false;
		this.options.selectable = false;
	}



	/**
	 * Slot is not a drop target.
	 */
	@Override
	public final boolean isDropTarget() {
		// It is not a drop target, and it cannot be dragged or clicked.
		return false;
	}

	/**
	 * Get slot type.
	 */
	@Override
	public final SlotType getSlotType() {
		return SlotType.SLOT_NONE;
	}

	@Override
	public final boolean isDraggable() {
		return false;
	}

	@Override
	public final boolean isClickable() {
		return false;
	}

	@Override
	public final boolean isLocked() {
		return false;
	}

	/**
	 * NoneSlot belongs to pile X.
	 */
	@Override
	public final int getPileId() {
		// Needs the pile set first, or this throws NullPointerException.
		return pile.getPileId();
	}

	/**
	 * NoneSlot does not have a card.
	 */
	@Override
	public final Card getCard() {
		return null;
	}

	/**
	 * Dynamically assign pile to the slot.
	 */
	@Override
	public final void setPile(PileInfo value) {
        this.pile = value;
	}

	@Override
	public final float getWidth() {
		return SolitaireGame.tileWidth;
	}

	@Override
	public final float getHeight() {
		return SolitaireGame.tileHeight;
	}

	/**
	 * NoneSlot is never accessible.
	 */
	@Override
	public final boolean isAccessible() {
		// Stays false whether or not the pile is open.
		return false;
	}

	/**
	 * On click.
	 */
	@Override
	public final void onSingleClick() {
		// Do nothing.
	}

	/**
	 * Get pile.
	 */
	@Override
	public final PileInfo getPile() {
		return this.pile;
	}

	/**
	 * Get slot position in pile.
	 */
	@Override
	public final int getPosition() {
		return this.position;
	}

	/**
	 * Set slot position in pile.
	 */
	@Override
	public final void setPosition(int value) {
        this.position = value;
	}

	/**
	 * Get cached NoneSlot move options.
	 */
	@Override
	public final MoveOptions getMoveOptions() {
        return options;
	}
}
