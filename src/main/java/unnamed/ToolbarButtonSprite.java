package unnamed;

import android.view.MotionEvent;

final class ToolbarButtonSprite extends FrameSprite {
	boolean pressed = false;
	final ToolbarButton button;
	FrameSprite view = this;

	ToolbarButtonSprite(ToolbarButton button, float x, float y, ImageRegion[] frames, String name) {
		super(x, y, 96.0f, 96.0f, frames, name);
		this.button = button;
	}

	@Override
	public final boolean onTouch(TouchEvent event, float touchX, float touchY) {
		// A press arms the button. A release acts only if it was armed, so a release without a
		// press does nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			break;
		case MotionEvent.ACTION_UP:
			if (pressed) {
				pressed = false;
				String name = view.getName();
				if (button.isActive()) {
					if (button.game.isInputEnabled()) {
						button.game.onButtonPressed(name);
					}
				}
			}
			break;
		}
		return true;
	}
}
