// Stand-in for the 2D engine's camera: the logical area the scene is laid out in.
package unnamed;

public class GameCamera {
	private final float width;
	private final float height;

	public GameCamera(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
