package unnamed;

/**
 * A view that FadeAnimator blinks through the steps of a hint.
 */
public interface Blinkable {
	void blink(float step);
}
