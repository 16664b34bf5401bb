// Stand-in for the 2D engine's shape: position, size, scale and colour. Nothing is drawn.
package unnamed;

public abstract class MovableNode extends SceneNode {
	private volatile float x;
	private volatile float y;
	protected float width;
	protected float height;
	private float scale = 1f;
	private final float[] color = {1f, 1f, 1f, 1f};

	protected MovableNode(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float[] getColor() {
		return color.clone();
	}

	public void setColor(float red, float green, float blue, float alpha) {
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		color[3] = alpha;
	}

	/**
	 * Whether the point lies on the node, its scale taken about its centre.
	 */
	public boolean contains(float px, float py) {
		float w = width * scale, h = height * scale;
		float left = x - (w - width) / 2, top = y - (h - height) / 2;
		return px >= left && px < left + w && py >= top && py < top + h;
	}
}
