package unnamed;

import android.graphics.Color;

/**
 * Binds one slot model to its sprite. The frame follows the lock state, and blink alternates the
 * highlight colour with a plain white tint.
 */
public final class SlotView implements Blinkable {
	private final FrameSprite sprite;
	private int frameIndex = 0;
	final GameBoard table;
	final Slot slot;
	int startX;
	int startY;
	final int dragThreshold;
	boolean enabled;
	final float cardWidth;
	final float cardHeight;
	int clickCount = 0;
	int doubleClickCount = 0;
	long lastClickTime = 0L;
	private float highlightRed;
	private float highlightGreen;
	private float highlightBlue;
	private float selectedRed;
	private float selectedGreen;
	private float selectedBlue;

	public SlotView(GameBoard table, PileInfo pile, Slot slot, ImageRegion[] images,
			int order) {
		this.slot = slot;
		this.table = table;
		// Each channel is scaled to 0–1 for setColor; a component of 255 becomes 1.0.
		int selectedColor = this.table.getSelectedCardColor();
		selectedRed = (float) Color.red(selectedColor) / 255.0f;
		selectedBlue = (float) Color.blue(selectedColor) / 255.0f;
		selectedGreen = (float) Color.green(selectedColor) / 255.0f;
		int highlightColor = this.table.getAvailableMoveColor();
		this.highlightRed = (float) Color.red(highlightColor) / 255.0f;
		this.highlightBlue = (float) Color.blue(highlightColor) / 255.0f;
		this.highlightGreen = (float) Color.green(highlightColor) / 255.0f;

		this.frameIndex = order;
		this.cardWidth = slot.getOffsetX();
		this.cardHeight = slot.getOffsetY();
		// This is a squared distance. An offsetY of 40 gives 1600 / 4 = 400, which means a 20
		// pixel move.
		this.dragThreshold = (int) ((slot.getOffsetY() * slot
				.getOffsetY()) / 4.0f);
		this.enabled = slot.isAccessible();
		final int[] offsets = pile.getBounds();

		int x = pile.getX();
		int y = pile.getY();
		// Position is 1-based. Anything below 1 is clamped, so the first card gets no offset.
		int position = slot.getPosition() - 1;
		if (position < 0) {
			position = 0;
		}

		if (pile.getFanType() != StackLayout.NONE) {
			
			/* this part enables the cards depth within each stack */
			if (pile.getFanType() == StackLayout.LANDSCAPE) {
				// Each card shifts right by offsets[0]; position 3 with an offset of 20 moves 60
				// pixels.
				x += position * offsets[0];
				this.table.setBounds(pile.getPileId(), x, y,
						(int) pile.getSpacingX(), (int) pile.getSpacingY());
			} else if (pile.getFanType() == StackLayout.PORTRAIT) {
				y += position * offsets[1];
				this.table.setBounds(pile.getPileId(), x, y,
						(int) pile.getSpacingX(), (int) pile.getSpacingY());
			} else if (pile.getFanType() == StackLayout.HORZ_CROSS) {
				final int offsetX = offsets[0];
				// Even positions stay in place and odd positions shift by offsets[0], so cards
				// alternate.
				x += position % 2 * offsetX;
				this.table.setBounds(pile.getPileId(), x, y,
						(int) pile.getSpacingX(), (int) pile.getSpacingY());
			}
		}

		this.sprite = new CardSprite(this, x, y, pile.getSpacingX(),
				pile.getSpacingY(), images);
		// setFrame ignores an order at or past the frame count, which leaves frame 0.
		this.sprite.setFrame(frameIndex);
	}

	public final void detach() {
		this.table.getScene().moveToEnd(sprite);
	}

	public final Slot getSlot() {
		return this.slot;
	}

	public final FrameSprite getSprite() {
		return this.sprite;
	}

	/**
	 * Frame 1 when locked, 0 otherwise. The sprite is touched only when the frame changes.
	 */
	public final void refreshState() {
		this.enabled = this.slot.isAccessible();
		final int previous = this.frameIndex;
		int frame;
		if (this.slot.isLocked()) {
			frame = 1;
		} else {
			frame = 0;
		}

		if (this.frameIndex != frame) {
			FrameSprite sprite = this.sprite;
			this.frameIndex = frame;
			sprite.setFrame(frame);
		}

	}

	public final void resetClickTime() {
		this.lastClickTime = 0L;
	}

	/**
	 * Tints with the colour read first in the constructor; resetTint restores plain white.
	 */
	public final void applyHighlight() {
		this.sprite.setColor(this.selectedRed, this.selectedGreen, this.selectedBlue, 1.0F);
	}

	public final void resetTint() {
		this.sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public final void updateLayout() {
		this.refreshState();
		PileInfo pile = this.slot.getPile();
		this.sprite.setPosition((float) pile.getX(), (float) pile.getY());
	}

	/* even steps show the highlight colour, odd steps the plain tint */
	@Override
	public final void blink(float step) {
		ImageSprite sprite = this.sprite;
		float red = this.highlightRed;
		float green = this.highlightGreen;
		float blue = this.highlightBlue;
		// The fraction is dropped before the parity test, so 140.8 counts as 140 and shows the
		// highlight.
		if ((int) step % 2 == 0) {
			sprite.setColor(red, green, blue, 1.0F);
		} else {
			sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

	}
}
