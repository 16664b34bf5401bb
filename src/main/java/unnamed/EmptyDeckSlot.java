package unnamed;

/**
 * EmptyDeckSlot
 */
final class EmptyDeckSlot implements Slot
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
	 * EmptyDeckSlot.
	 */
	public EmptyDeckSlot() {
		// An empty deck slot animates its moves but cannot be selected.
		this.options = new MoveOptions();
		this.options.animateMoves = true;
		this.options.selectable = false;
	}



	/**
	 * Slot is a drop target.
	 */
	@Override
	public final boolean isDropTarget() {
		return true;
	}

	/**
	 * Get slot type.
	 */
	@Override
	public final SlotType getSlotType() {
		return SlotType.SLOT_DECK_EMPTY;
	}

	@Override
	public final boolean isDraggable() {
		return false;
	}

	@Override
	public final boolean isClickable() {
		return true;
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
		return pile.isOpen();
	}

	/**
	 * On click.
	 */
	@Override
	public final void onSingleClick() {
		// Needs the pile set first. The slot then acts on the first two piles of the board,
		// whatever pile it sits in.
		SolitaireGame game = ((Pile) pile).board;
		Pile deck = (Pile) game.piles.get(0);
		Pile waste = (Pile) game.piles.get(1);
		Log.debug("deckempty.onSingleClick");
		// Stops at one slot, so the bottom slot of pile 1 stays put. Popping reverses the order,
		// so the cards land in pile 0 in their original dealing order.
		while(waste.cards.size() > 1) {
			Slot slot;
			// move card back to the deck and lock it
			slot = waste.popCard();
			Log.debug("" + slot);
			// A popped slot that is not a CardSlot is dropped and goes to neither pile.
			if(slot instanceof CardSlot) {
				((CardSlot) slot).setUnlocked(false);
				deck.pushCard(slot);
			}
		}
		// Pushed even when pile 1 held one slot or fewer and nothing moved.
		int[] movedata = {1, 0};
		game.undoStack.push(movedata);
		// Drops the redo history, as every other move does when it ends.
		game.endMove();
		// Update buttons
		game.updateButtons();
		/*
		 * Notify listener of the reloaded deck.
		 */
		game.view.onDeckTurned(deck.cards);
		// Notify listener.
		game.view.refreshTopCards(true);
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
	 * Get cached EmptyDeckSlot move options.
	 */
	@Override
	public final MoveOptions getMoveOptions() {
        return options;
	}
}
