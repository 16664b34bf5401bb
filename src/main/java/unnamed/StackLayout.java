/*
 * Pile fan styles; SlotView shifts cards along x, along y, or alternately.
 */
package unnamed;

public enum StackLayout {
	NONE(0),
	LANDSCAPE(1),
	PORTRAIT(2),
	HORZ_CROSS(3);
	
	private final int value;
	
	private StackLayout(final int value) {
		this.value = value;
	}
}
