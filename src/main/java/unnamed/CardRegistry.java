/*
 * Builds two lookup tables once, when the class loads. cardsById maps a packed suit and rank id to
 * each Card, and cardsBySuit keeps each suit's cards in declaration order, ace first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class CardRegistry {
	public static LinkedHashMap<Integer, Card> cardsById = new LinkedHashMap();
	public static LinkedHashMap<Suit, ArrayList<Card>> cardsBySuit = new LinkedHashMap<Suit, ArrayList<Card>>();

	static {
		// The lists are created before the loop so that get never returns null; the map's order
		// here is club, diamond, heart, spade.
		cardsBySuit.put(Suit.CLUB, new ArrayList<Card>());
		cardsBySuit.put(Suit.DIAMOND, new ArrayList<Card>());
		cardsBySuit.put(Suit.HEART, new ArrayList<Card>());
		cardsBySuit.put(Suit.SPADE, new ArrayList<Card>());
		for (final Card c : Card.values()) {
			final int key = cardId(c.suit, c.rank);
			cardsById.put(key, c);
			ArrayList<Card> list = cardsBySuit.get(c.suit);
			list.add(c);
		}
	}

	/**
	 * An index outside the enum's range throws ArrayIndexOutOfBoundsException.
	 */
	public static int cardIdFromOrdinals(final int suitIndex, final int rankIndex) {
		return cardId(Suit.values()[suitIndex], Rank.values()[rankIndex]);
	}

	/* suit value in the low byte, rank value shifted above it */
	public static int cardId(Suit suit, Rank rank) {
		return (suit.getValue() + (rank.getValue() << 8));
	}

	public static ArrayList cardsOfSuit(Suit suit) {
		return cardsBySuit.get(suit);
	}
}
