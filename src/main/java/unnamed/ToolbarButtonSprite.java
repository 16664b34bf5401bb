package unnamed;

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
		// Action 0 arms the button. Action 1 acts only if it was armed, so a release without a
		// press does nothing.
		switch (event.getAction()) {
		case 0:
			pressed = true;
			break;
		case 1:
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
