/*
 * Keeps child z-indexes in draw order. attach gives a new node the current child count as its
 * z-index, and moveToEnd lifts one node to the top and then re-sorts.
 */
package unnamed;

public final class LayeredScene extends NodeLayer {
	@Override
	public final void attach(final MovableNode node) {
		if (this.children != null) {
			node.setZIndex(this.children.size());
		}
		super.attach(node);
	}

	/* gives the sprite the highest z-index and closes the gap it leaves behind */
	public final void moveToEnd(final MovableNode sprite) {
		boolean isIndexAtEnd = sprite.getZIndex() == this.children.size();
		if (!isIndexAtEnd) {
			int lastIndex = this.children.size() - 1;
			int oldIndex = sprite.getZIndex();
			sprite.setZIndex(lastIndex);
			int size = this.children.size();

			// With z-indexes 0 to 3 and the sprite at 1, the sprite becomes 3, and the nodes at 2
			// and 3 drop to 1 and 2.
			for (int index = 0; index < size; ++index) {
				final SceneNode node = (SceneNode) this.children.get(index);
				if (!node.equals(sprite) && node.getZIndex() > oldIndex) {
					node.setZIndex(node.getZIndex() - 1);
				}
			}

			this.sortChildren();
		}
	}
}
