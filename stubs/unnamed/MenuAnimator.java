// Stand-in for the 2D engine's menu animator: lays the entries out one under another, centred in
// the camera.
package unnamed;

import java.util.List;

public class MenuAnimator {
	private static final float SPACING = 8f;

	void buildAnimations(List<MenuEntry> entries, GameCamera camera) {
		float total = -SPACING;
		for (MenuEntry entry : entries)
			total += entry.getHeight() + SPACING;
		float y = (camera.getHeight() - total) / 2;
		for (MenuEntry entry : entries) {
			entry.setPosition((camera.getWidth() - entry.getWidth()) / 2, y);
			y += entry.getHeight() + SPACING;
		}
	}
}
