package unnamed;

/**
 * EmptySlot
 */
final class EmptySlot implements Slot
{
	/**
	 * Cached move options.
	 */
	private final Settings options;
	/**
	 * Host pile.
	 */
	Pile2 pile;
	/**
	 * Position in pile.
	 */
	private int position;



	/**
	 * EmptySlot.
	 */
	public EmptySlot() {
		// An empty slot accepts drops but never animates or plays sounds.
		this.options = new Settings();
		this.options.animateMoves = false;
		this.options.playSounds = false;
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
	public final void setPile(Pile2 value) {
        this.pile = value;
	}

	@Override
	public final float getOffsetX() {
		return SolitaireGame.tileWidth;
	}

	@Override
	public final float getOffsetY() {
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
	public final Pile2 getPile() {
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
	public final Settings getMoveOptions() {
        return options;
	}
}
