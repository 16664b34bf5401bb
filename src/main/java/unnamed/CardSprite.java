package unnamed;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

final class CardSprite extends FrameSprite {
	boolean dragging = false;
	final SlotView owner;
	private final int doubleClickMillis;
	private int startX = 0;
	private int startY = 0;

	CardSprite(SlotView view, float x, float y, float width, float height, ImageRegion[] bitmaps) {
		super(x, y, width, height, bitmaps);
		this.owner = view;
		this.doubleClickMillis = 500;
	}

	@Override
	protected final void applyTransformations(GL10 gl) {
		super.applyTransformations(gl);
		GlHelper.apply(gl);
	}

	@Override
	public final boolean onTouch(TouchEvent event, float touchX, float touchY) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (owner.table.isInputEnabled()) {
				GameBoard board = owner.table;
				// A press more than 500 ms after the last recorded release starts a new count.
				if (System.currentTimeMillis() - owner.lastClickTime > this.doubleClickMillis) {
					owner.clickCount = 0;
					owner.doubleClickCount = 0;
				}

				owner.clickCount++;
				startX = (int) event.getX();
				startY = (int) event.getY();
				// If the board takes no move, an enabled draggable slot is either selected or
				// clears clickCount, depending on selectable. If it accepts, clickCount returns to
				// 0.
				if (!board.moveSelectedCardTo(owner)) {
					if (owner.enabled && owner.slot.isDraggable()) {
						if (owner.slot.getMoveOptions().selectable) {
							owner.table.select(owner);
							break;
						} else {
							owner.clickCount = 0;
						}
					}
					break;
				}

				owner.clickCount = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
			final long now = System.currentTimeMillis();
			Log.debug("counterDoubleUpClick : " + owner.doubleClickCount);
			++owner.doubleClickCount;
			if (owner.slot.isClickable()) {
				// The single-click action fires on every release while clickCount is exactly 1.
				if (owner.clickCount == 1) {
					owner.slot.onSingleClick();
				}
			}

			// A release within 500 ms counts toward a double click. The second one, unless it ends
			// a drag, resets both counters and skips the drop handling below.
			if (now - owner.lastClickTime <= this.doubleClickMillis) {
				Log.debug("ts - tsPrevious <= 1000 : ");
				Log.debug("this.mGrabbed : " + dragging);
				owner.lastClickTime = now;
				if (owner.doubleClickCount == 2 && !dragging) {
					Log.debug("Double Click : ");
					owner.clickCount = 0;
					owner.doubleClickCount = 0;
					setScale(1.0f);
					break;
				}
			} else {
				owner.lastClickTime = now;
			}

			// Ends a drag: restores scale 1 and reports the new top-left to the board.
			if (dragging) {
				dragging = false;
				setScale(1.0f);
				owner.dropX = (int) getX();
				owner.dropY = (int) getY();
				owner.table.tryMove(owner, owner.dropX, owner.dropY);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if ((owner.table.isInputEnabled()) && (owner.enabled) && (owner.slot.isDraggable())) {
				final float pointerX = event.getX();
				final float pointerY = event.getY();
				// dragging starts once the pointer has moved past the threshold distance
				if ((!dragging) && (owner.clickCount == 1)) {
					final float dx = pointerX - startX;
					final float dy = pointerY - startY;
					if (dx * dx + dy * dy > owner.dragThreshold) {
						dragging = true;
						owner.bringToFront();
						owner.table.select(owner);
						// Scale 1.2 marks the lifted card, and both release paths restore 1.0.
						setScale(1.2f);
					}
				}

				
				if (dragging) {
					// Centres the card under the pointer, using the slot offsets as its size.
					setPosition(event.getX() - owner.cardWidth / 2.0f, event.getY() - owner.cardHeight / 2.0f);
				}
			}
			break;
		}

		return true;
	}
}
