// Stand-in for the 2D engine's base node, keeping its z-index.
package unnamed;

public abstract class SceneNode implements SceneEntity {
	private int zIndex;

	@Override
	public int getZIndex() {
		return zIndex;
	}

	@Override
	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}
}
