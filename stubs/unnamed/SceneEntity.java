// Stand-in for the 2D engine's entity: anything a scene holds, drawn in z-index order.
package unnamed;

public interface SceneEntity {
	int getZIndex();

	void setZIndex(int zIndex);
}
