/*
 * Move settings read through a slot; both flags start true.
 */
package unnamed;

public final class MoveOptions {
	public boolean animateMoves = true;
	public boolean selectable = true;
}
