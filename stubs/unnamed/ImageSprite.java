// Stand-in for the 2D engine's sprite: a textured shape that can take touches. Nothing is drawn,
// so the GL hooks are never called by the stand-in.
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public class ImageSprite extends MovableNode implements TouchArea {
	private final ImageRegion region;

	public ImageSprite(float x, float y, float width, float height, ImageRegion region) {
		super(x, y, width, height);
		this.region = region;
	}

	public BaseRegion getRegion() {
		return region;
	}

	public ImageRegion getFrameImage() {
		return region;
	}

	/**
	 * Back to scale 1 and an untinted colour.
	 */
	public void reset() {
		setScale(1f);
		setColor(1f, 1f, 1f, 1f);
	}

	/**
	 * Starts the sprite's animation; the stand-in has none to run.
	 */
	public void start() {
	}

	protected void applyTransformations(GL10 gl) {
	}

	protected void drawScene(GL10 gl) {
	}

	@Override
	public boolean onTouch(TouchEvent event, float x, float y) {
		return false;
	}
}
