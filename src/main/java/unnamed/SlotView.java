/*
 * Links a Slot to its on-screen card sprite and its touch state. The constructor converts the
 * board's colours to 0-1 floats, fans the sprite out from the pile origin by slot position, and
 * records the pile bounds on the board. CardSprite reads and updates the counters, threshold and
 * drop point held here.
 */
package unnamed;

import android.graphics.Color;

public final class SlotView implements Blinkable {
	private final FrameSprite sprite;
	private int frameIndex = 0;
	final GameBoard table;
	final Slot slot;
	/**
	 * Last drop position, written by CardSprite when a drag ends and passed on to tryMove.
	 */
	int dropX;
	int dropY;
	final int dragThreshold;
	boolean enabled;
	final float cardWidth;
	final float cardHeight;
	/**
	 * These counters are shared with CardSprite. lastClickTime holds the previous release time in
	 * milliseconds.
	 */
	int clickCount = 0;
	int doubleClickCount = 0;
	long lastClickTime = 0L;
	private float hintRed;
	private float hintGreen;
	private float hintBlue;
	private float selectedRed;
	private float selectedGreen;
	private float selectedBlue;

	public SlotView(GameBoard table, PileInfo pile, Slot slot, ImageRegion[] images,
			int frame) {
		this.slot = slot;
		this.table = table;
		int selectedColor = this.table.getSelectedCardColor();
		// Color.red and its siblings return 0 to 255, so 255 maps to 1.0 and 128 to about 0.502.
		selectedRed = Color.red(selectedColor) / 255.0f;
		selectedBlue = Color.blue(selectedColor) / 255.0f;
		selectedGreen = Color.green(selectedColor) / 255.0f;
		int hintColor = this.table.getAvailableMoveColor();
		this.hintRed = Color.red(hintColor) / 255.0f;
		this.hintBlue = Color.blue(hintColor) / 255.0f;
		this.hintGreen = Color.green(hintColor) / 255.0f;

		this.frameIndex = frame;
		this.cardWidth = slot.getWidth();
		this.cardHeight = slot.getHeight();
		// This is a squared distance. A card height of 40 gives 1600 / 4 = 400, which means a 20
		// pixel move.
		this.dragThreshold = (int) ((slot.getHeight() * slot
				.getHeight()) / 4.0f);
		this.enabled = slot.isAccessible();
		final int[] offsets = pile.getFanOffsets();

		int x = pile.getX();
		int y = pile.getY();
		// Positions are 1-based here, so positions 0 and 1 both place the card at the pile origin.
		int position = slot.getPosition() - 1;
		if (position < 0) {
			position = 0;
		}

		if (pile.getFanType() != StackLayout.NONE) {
			
			/* this part enables the cards depth within each stack */
			if (pile.getFanType() == StackLayout.LANDSCAPE) {
				// Slot position 4 becomes 3, so an offset of 20 moves the card 60 pixels right.
				x += position * offsets[0];
				this.table.setBounds(pile.getPileId(), x, y,
						(int) pile.getWidth(), (int) pile.getHeight());
			} else if (pile.getFanType() == StackLayout.PORTRAIT) {
				y += position * offsets[1];
				this.table.setBounds(pile.getPileId(), x, y,
						(int) pile.getWidth(), (int) pile.getHeight());
			} else if (pile.getFanType() == StackLayout.HORZ_CROSS) {
				final int offsetX = offsets[0];
				// Odd values of the shifted position move right by one offset, and even values
				// stay at the origin.
				x += position % 2 * offsetX;
				this.table.setBounds(pile.getPileId(), x, y,
						(int) pile.getWidth(), (int) pile.getHeight());
			}
		}

		this.sprite = new CardSprite(this, x, y, pile.getWidth(),
				pile.getHeight(), images);
		// setFrame ignores a frame at or past the frame count, which leaves frame 0.
		this.sprite.setFrame(frameIndex);
	}

	public final void bringToFront() {
		this.table.getScene().moveToEnd(sprite);
	}

	public final Slot getSlot() {
		return this.slot;
	}

	public final FrameSprite getSprite() {
		return this.sprite;
	}

	public final void refreshState() {
		this.enabled = this.slot.isAccessible();
		final int previous = this.frameIndex;
		int frame;
		// Frame 1 marks a locked slot and frame 0 an open one, and setFrame runs only when the
		// frame changes.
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
		// A zero time makes the next press look older than 500 ms, so CardSprite resets both click
		// counters.
		this.lastClickTime = 0L;
	}

	/**
	 * Tints with the selected-card colour; resetTint restores plain white.
	 */
	public final void applySelectedTint() {
		this.sprite.setColor(this.selectedRed, this.selectedGreen, this.selectedBlue, 1.0F);
	}

	public final void resetTint() {
		this.sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public final void updateLayout() {
		this.refreshState();
		PileInfo pile = this.slot.getPile();
		// This uses only the pile origin, so any fan offset applied in the constructor is dropped.
		this.sprite.setPosition(pile.getX(), pile.getY());
	}

	/* even steps show the highlight colour, odd steps the plain tint */
	@Override
	public final void blink(float step) {
		ImageSprite sprite = this.sprite;
		float red = this.hintRed;
		float green = this.hintGreen;
		float blue = this.hintBlue;
		if ((int) step % 2 == 0) {
			sprite.setColor(red, green, blue, 1.0F);
		} else {
			sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

	}
}
