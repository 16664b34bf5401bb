package unnamed;

/**
 * Told when a card's slide has finished.
 */
public interface SlideListener {
	void onSlideFinished();
}
