package unnamed;

/**
 * CardSlot
 */
final class CardSlot implements Slot
{
	/**
	 * The card itself.
	 */
	final Card card;

	/**
	 * Cached move options.
	 */
	private final MoveOptions options;

	/**
	 * The pile itself.
	 */
	PileInfo pile;

	/**
	 * Slot's position in pile.
	 */
	private int position;

	/**
	 * Is card locked-[down]?
	 */
	private boolean locked = false;

	/**
	 * CardSlot.
	 */
	public CardSlot(Card card) {
        // The MoveOptions object built here is the one getMoveOptions hands out each time, so
        // callers share and change it.
        this.card = card;
        this.options = new MoveOptions();
	}

	/**
	 * Card slot is draggable.
	 */
	@Override
	public final boolean isDraggable() {
		return true;
	}

	/**
	 * Card slot is a drop target.
	 */
	@Override
	public final boolean isDropTarget() {
		return true;
	}

	/**
	 * Card slot is clickable.
	 */
	@Override
	public final boolean isClickable() {
		return true;
	}

	/**
	 * Check if card is locked down.
	 */
	@Override
	public final boolean isLocked() {
		return this.locked;
	}

	/**
	 * Get slot type.
	 */
	@Override
	public final SlotType getSlotType() {
		return SlotType.SLOT_CARD;
	}

	/**
	 * Card slot is part of pile X.
	 */
	@Override
	public final int getPileId() {
		// Needs the pile set first, by setPile or Pile.pushCard. Otherwise this throws
		// NullPointerException; isAccessible does the same.
		return pile.getPileId();
	}

    /**
     * Unlock the card, or lock it down with false.
     */
    void setUnlocked(boolean value) {
        // onSingleClick passes true when it deals a card to pile 1. EmptyDeckSlot passes false
        // when it returns a card to pile 0.
        this.locked = !value;
    }

	/**
	 * Return card reference.
	 */
	@Override
	public final Card getCard() {
        return card;
	}

	/**
	 * Dynamically assign pile to the card.
	 */
	@Override
	public final void setPile(PileInfo value) {
        this.pile = value;
	}

	@Override
	public final float getWidth() {
		// Every slot type uses the board's tile size as its card size.
		return SolitaireGame.tileWidth;
	}

	@Override
	public final float getHeight() {
		return SolitaireGame.tileHeight;
	}

	/**
	 * Card is accessible while its pile is open.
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
		// Only clicks on pile 0 do anything. The top card of pile 0 moves to pile 1, whichever
		// card in pile 0 was clicked.
		if(pile.getPileId() == 0) {
			SolitaireGame game = ((Pile) pile).board;
			Pile deck = (Pile) game.piles.get(0);
			Pile waste = (Pile) game.piles.get(1);
			Slot slot;
			// If the top of pile 0 is not a CardSlot, nothing moves and no undo entry is pushed.
			if((slot = deck.getTopCard()) instanceof CardSlot) {
				((CardSlot) slot).setUnlocked(true);
			} else {
				return;
			}
			// Notify listener.
			game.view.onCardMoving(deck.getPileId(), waste.getPileId());
			/*
			 * Move card here.
			 */
			waste.pushCard(deck.popCard());
			/*
			 * Notify listener of the slot change.
			 */
			game.view.onCardMoved(deck.getPileId(), waste.getPileId());

			// The undo entry is {from pile, to pile}. EmptyDeckSlot pushes {1, 0} when it recycles
			// the deck.
			int[] movedata = {0, 1};
			game.undoStack.push(movedata);
			// Update buttons
			game.updateButtons();
		}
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
	 * Get cached CardSlot move options.
	 */
	@Override
	public final MoveOptions getMoveOptions() {
		// cache and reutilize move options
		if(position == ((Pile)pile).cards.size() - 1) {
            // enable animation on the last card
            options.animateMoves = true;
            // only the last card can be selected
            options.selectable = true;
        } else {
            // animate only the last card
            options.animateMoves = false;
            options.selectable = false;
        }
		return options;
	}
}
