// Stand-in for the 2D engine's colour decorator of a menu item: one colour while selected,
// another otherwise.
package unnamed;

public class ColoredMenuEntry extends MenuEntry {
	private final MenuEntry item;
	private final float[] selected;
	private final float[] unselected;

	public ColoredMenuEntry(MenuEntry item, float selectedRed, float selectedGreen, float selectedBlue,
			float unselectedRed, float unselectedGreen, float unselectedBlue) {
		super(item.getId(), item.getWidth(), item.getHeight());
		this.item = item;
		selected = new float[]{selectedRed, selectedGreen, selectedBlue};
		unselected = new float[]{unselectedRed, unselectedGreen, unselectedBlue};
		onUnselected();
	}

	@Override
	public String getText() {
		return item.getText();
	}

	@Override
	void onSelected() {
		// Colours this wrapper but not the wrapped item, unlike the engine's decorator, which
		// passes colour on to it.
		setColor(selected[0], selected[1], selected[2], 1f);
	}

	@Override
	void onUnselected() {
		setColor(unselected[0], unselected[1], unselected[2], 1f);
	}
}
