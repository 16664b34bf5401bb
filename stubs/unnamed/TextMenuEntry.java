// Stand-in for the 2D engine's text menu item, sized by its font.
package unnamed;

public class TextMenuEntry extends MenuEntry {
	private final String text;

	public TextMenuEntry(int id, GameFont font, String text) {
		super(id, font.getStringWidth(text), font.getLineHeight());
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}
}
