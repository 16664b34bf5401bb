// Stand-in for the 2D engine's texture source base: where a source sits on its texture sheet.
package unnamed;

public abstract class TextureSourceBase {
	protected final int texturePositionX;
	protected final int texturePositionY;

	protected TextureSourceBase(int texturePositionX, int texturePositionY) {
		this.texturePositionX = texturePositionX;
		this.texturePositionY = texturePositionY;
	}
}
