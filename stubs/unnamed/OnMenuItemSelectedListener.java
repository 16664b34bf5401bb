// Stand-in for the 2D engine's menu listener.
package unnamed;

public interface OnMenuItemSelectedListener {
	boolean onSelect(MenuLayer menu, MenuEntry entry);
}
