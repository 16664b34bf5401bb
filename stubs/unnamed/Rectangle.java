// Stand-in for the 2D engine's rectangle: a plain coloured bar at the left edge of the camera.
package unnamed;

public class Rectangle extends MovableNode {
	public Rectangle(float y, float width, float height) {
		super(0, y, width, height);
	}
}
