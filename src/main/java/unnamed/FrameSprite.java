/*
 * Holds a list of image frames and reports the current one as its region, so switching frames
 * changes what is drawn. The array needs at least one element, because frames[0] seeds the base
 * sprite.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class FrameSprite extends ImageSprite {
	private String name = null;
	private int frameIndex = 0;
	private ArrayList<ImageRegion> frames = new ArrayList();

	@Override
	public final BaseRegion getRegion() {
		return this.getFrameImage();
	}

	public FrameSprite(float x, float y, float width, float height, ImageRegion[] frames) {
		super(x, y, width, height, frames[0]);
		this.frames.addAll(Arrays.asList(frames));
	}

	public FrameSprite(float x, float y, float width, float height, ImageRegion[] frames,
			String name) {
		// This constructor ignores its width and height arguments and always uses 96 x 96.
		super(x, y, 96.0F, 96.0F, frames[0]);
		this.name = name;
		this.frames.addAll(Arrays.asList(frames));
	}

	@Override
	public final ImageRegion getFrameImage() {
		return frames.get(frameIndex);
	}

	/**
	 * An index at or past the frame count is ignored, and the current frame stays.
	 */
	public final void setFrame(int index) {
		if (index < frames.size()) {
			frameIndex = index;
		}

	}

	@Override
	protected void finalize() throws Throwable {
		for (int index = 0; index < frames.size(); ++index) {
			super.finalize();
		}
	}

	public final String getName() {
		return name;
	}
}
