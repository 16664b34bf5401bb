// Stand-in for the 2D engine's region factory: cuts regions out of a texture sheet.
package unnamed;

public final class RegionFactory {
	public static ImageRegion extract(TextureSheet texture, int x, int y, int width, int height) {
		return new ImageRegion(texture, x, y, width, height);
	}
}
