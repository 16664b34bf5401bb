package unnamed;

import java.util.List;
import java.util.Stack;

/**
 * Pile is a group of slots.
 */
final class Pile implements PileInfo
{
	/**
	 * Game owner.
	 */
	final SolitaireGame owner;

	/**
	 * Pile ID.
	 */
	private final int pileIndex;

	/**
	 * Pile X coordinate.
	 */
	int x;

	/**
	 * Pile Y coordinate
	 */
	int y;

	/**
	 * Per-card step of a fanned pile: {x, y}.
	 */
	private int[] fanOffsets;

	/**
	 * Pile card width.
	 */
	float width;

	/**
	 * Pile card height.
	 */
	float height;

	/**
	 * Slot container.
	 */
	Stack cards;

	/**
	 * Controls whether pile can be modified.
	 */
	private boolean open;

	/**
	 * Board reference.
	 */
	final SolitaireGame board;



	/**
	 * Create pile.
	 * 
	 * @param owner game owning this pile.
	 * @param board game board.
	 * @param id of this pile.
	 */
	public Pile(SolitaireGame owner, SolitaireGame board, int id) {
		// fanOffsets starts as {0, 0}. getFanOffsets hands out this same array.
		this.fanOffsets = new int[2];
		// Holds Slot objects, with the top card last. A slot's position is its index here.
		this.cards = new Stack();
		/*
		 * Pile is open by default.
		 */
		this.open = true;
		this.owner = owner;
		this.pileIndex = id;
		this.board = board;
		this.fanOffsets = new int[2];
		fanOffsets[0] = 0;
		fanOffsets[1] = 0;
	}


	/**
	 * Place a pile at a screen point, with its card width and height.
	 */
	static void layoutPile(Pile pile, int x, int y, float width, float height) {
		pile.x = x;
		pile.y = y;
		pile.width = width;
		pile.height = height;
	}

	/**
	 * Get cards of this pile.
	 */
	@Override
	public final List getCards() {
		// Returns the backing Stack itself, so changes made through it change the pile.
		return this.cards;
	}

	/**
	 * Push card onto this pile.
	 */
	public final void pushCard(Slot card) {
		// The pile and position are set before the push, so the position equals the stack index.
		// Pushing onto a pile of 3 gives position 3.
		card.setPile(this);
		card.setPosition(cards.size());
        cards.push(card);
	}

	/**
	 * Pop card from this pile.
	 */
	final Slot popCard() {
		// Throws EmptyStackException on an empty pile. The popped slot keeps its old pile and
		// position until it is pushed elsewhere.
		return (Slot) cards.pop();
	}

	/**
	 * Check if pile is open.
	 */
	@Override
	public final boolean isOpen() {
		return open;
	}

	/**
	 * Close pile.
	 */
	public final void close() {
        // After this, isAccessible returns false for the CardSlot, EmptySlot and EmptyDeckSlot in
        // this pile.
        this.open = false;
	}

	/**
	 * Return this pile screen x.
	 */
	@Override
	public final int getX() {
		return x;
	}

	/**
	 * Return this pile screen y.
	 */
	@Override
	public final int getY() {
		return y;
	}

	/**
	 * Return this pile card width.
	 */
	@Override
	public final float getWidth() {
		return width;
	}

	/**
	 * Return this pile card height.
	 */
	@Override
	public final float getHeight() {
		return height;
	}

	/**
	 * Return top pile card.
	 */
	@Override
	public final Slot getTopCard() {
		// Throws EmptyStackException when the pile has no slots.
		return (Slot) cards.peek();
	}

	/**
	 * Return pile ID.
	 */
	@Override
	public final int getPileId() {
		return pileIndex;
	}

	/**
	 * Get pile fan type.
	 */
	@Override
	public final StackLayout getFanType() {
		return StackLayout.NONE;
	}

	/**
	 * Get pile fan offsets.
	 */
	@Override
	public final int[] getFanOffsets() {
		// Returns the live array, so a caller's writes change this pile's fan offsets.
		return this.fanOffsets;
	}
}
