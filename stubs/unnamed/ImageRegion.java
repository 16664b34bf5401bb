// Stand-in for the 2D engine's single-image texture region.
package unnamed;

public class ImageRegion extends BaseRegion {
	ImageRegion(TextureSheet texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}
}
