// Stand-in for the 2D engine's touch area: a node that a scene hands the touches inside it to.
package unnamed;

public interface TouchArea {
	boolean contains(float x, float y);

	boolean onTouch(TouchEvent event, float x, float y);

	int getZIndex();
}
