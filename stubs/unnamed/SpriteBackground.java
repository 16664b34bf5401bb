// Stand-in for the 2D engine's sprite background: the sprite drawn behind a scene.
package unnamed;

public class SpriteBackground {
	final FrameSprite sprite;

	public SpriteBackground(FrameSprite sprite) {
		this.sprite = sprite;
	}
}
