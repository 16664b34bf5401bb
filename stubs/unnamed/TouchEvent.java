// Stand-in for the 2D engine's touch event: MotionEvent's action code and the point in camera
// coordinates.
package unnamed;

public class TouchEvent {
	private final int action;
	private final float x;
	private final float y;

	public TouchEvent(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
