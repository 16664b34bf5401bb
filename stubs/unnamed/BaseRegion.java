// Stand-in for the 2D engine's texture region: a rectangle of a texture sheet.
package unnamed;

public abstract class BaseRegion {
	final TextureSheet texture;
	final int x, y, width, height;

	protected BaseRegion(TextureSheet texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
