/*
 * Enumerates the slot kinds, each with a fixed int that getValue returns. For every constant that
 * int runs 0 to 17 and equals its ordinal.
 */
package unnamed;

public enum SlotType {
	SLOT_NONE(0),
	SLOT_DECK_EMPTY(1),
	SLOT_EMPTY(2),
	SLOT_CARD(3),
	SLOT_ALLCARDS(4),
	SLOT_A_CARDS(5),
	SLOT_2_CARDS(6),
	SLOT_3_CARDS(7),
	SLOT_4_CARDS(8),
	SLOT_5_CARDS(9),
	SLOT_6_CARDS(10),
	SLOT_7_CARDS(11),
	SLOT_8_CARDS(12),
	SLOT_9_CARDS(13),
	SLOT_10_CARDS(14),
	SLOT_J_CARDS(15),
	SLOT_Q_CARDS(16),
	SLOT_K_CARDS(17);

	private final int value;

	private SlotType(final int value) {
		this.value = value;
	}

	public final int getValue() {
		return this.value;
	}
}
