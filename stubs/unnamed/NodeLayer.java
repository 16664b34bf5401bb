// Stand-in for the 2D engine's layered scene.
package unnamed;

public class NodeLayer extends BaseScene {
	public void attach(MovableNode node) {
		attachChild(node);
	}

	/**
	 * Starts the scene empty.
	 */
	public void init() {
		children.clear();
		clearChildScene();
	}

	/**
	 * Puts the entities in z-index order.
	 */
	public void build() {
		sortChildren();
	}
}
