// Stand-in for the 2D engine's menu item.
package unnamed;

/**
 * Keeps an id and the blend settings it is given; its selection hooks do nothing.
 */
public abstract class MenuEntry extends MovableNode {
	private final int id;
	private int blendSource;
	private int blendDestination;

	protected MenuEntry(int id, float width, float height) {
		super(0, 0, width, height);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public abstract String getText();

	public void setBlendFunction(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	void onSelected() {
	}

	void onUnselected() {
	}
}
