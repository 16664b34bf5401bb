// Stand-in for the 2D engine's changeable text: keeps its text, at most its given length.
package unnamed;

public class ChangeableText extends MovableNode {
	private final GameFont font;
	private final int maxLength;
	private String text;

	public ChangeableText(float x, float y, GameFont font, String text, int maxLength) {
		super(x, y, font.getStringWidth(text), font.getLineHeight());
		this.font = font;
		this.maxLength = maxLength;
		setText(text);
	}

	public void setText(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		width = font.getStringWidth(this.text);
	}

	public String getText() {
		return text;
	}
}
