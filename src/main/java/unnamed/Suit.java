/*
 * Suit values match the ordinals 0 to 3 and fill a card id's low byte.
 */
package unnamed;

public enum Suit {
	CLUB(0),
	HEART(1),
	SPADE(2),
	DIAMOND(3);

	private final int value;

	private Suit(final int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}
}
