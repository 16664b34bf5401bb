package unnamed;

/**
 * EmptySlot
 */
final class EmptySlot implements Slot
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
	 * EmptySlot.
	 */
	public EmptySlot() {
		// An empty slot accepts drops but never animates and cannot be selected.
		this.options = new MoveOptions();
		this.options.animateMoves = false;
		this.options.selectable = false;
	}



	/**
	 * Slot is a drop target.
	 */
	@Override
	public final boolean isDropTarget() {
		// It can receive a drop, but it cannot be dragged or clicked.
		return true;
	}

	/**
	 * Get slot type.
	 */
	@Override
	public final SlotType getSlotType() {
		return SlotType.SLOT_EMPTY;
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
	 * Empty slot belongs to pile X.
	 */
	@Override
	public final int getPileId() {
		return pile.getPileId();
	}

	/**
	 * Empty slot does not have a card.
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
	 * Slot is accessible while its pile is open.
	 */
	@Override
	public final boolean isAccessible() {
		// Needs the pile set first, or this throws NullPointerException.
		return pile.isOpen();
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
	 * Get cached EmptySlot move options.
	 */
	@Override
	public final MoveOptions getMoveOptions() {
        return options;
	}
}
