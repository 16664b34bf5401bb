/*
 * Holds a toolbar button's name, images and active flag, and owns its sprite once createView
 * builds one. setActive switches the sprite to frame 0 when active and frame 1 when inactive, so
 * createView must run first or view is still null.
 */
package unnamed;

public final class ToolbarButton {
	final GameBoard game;
	ImageRegion[] images;
	private boolean active = true;
	FrameSprite view = null;
	String name;

	public ToolbarButton(GameBoard game, String name, ImageRegion[] images) {
		this.game = game;
		this.name = name;
		this.images = images;
	}

	public final FrameSprite getView() {
		return this.view;
	}

	public final String getName() {
		return this.name;
	}

	public final ImageRegion[] getImages() {
		return this.images;
	}

	public final void setActive(boolean active) {
		this.active = active;
		view.setFrame(active ? 0 : 1);
	}

	public final boolean isActive() {
		return this.active;
	}

	public final void createView(float x, float y, ImageRegion[] frames, String name) {
		view = new ToolbarButtonSprite(this, x, y, frames, name);
	}

}
