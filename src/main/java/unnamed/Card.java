/*
 * Lists all 52 cards as suit and rank pairs and turns each into pixel offsets. The rank ordinal
 * times the card width gives the x offset, and the suit ordinal times the card height gives the y
 * offset.
 */
package unnamed;

/**
 * Offsets use the ordinals of Suit and Rank, not this declaration order. Clubs, hearts, spades,
 * diamonds each run ace to king.
 */
public enum Card {
	CLUB_ACE(Suit.CLUB, Rank.ACE), 
	CLUB_TWO(Suit.CLUB, Rank.TWO), 
	CLUB_THREE(Suit.CLUB, Rank.THREE), 
	CLUB_FOUR(Suit.CLUB, Rank.FOUR), 
	CLUB_FIVE(Suit.CLUB, Rank.FIVE), 
	CLUB_SIX(Suit.CLUB, Rank.SIX),
	CLUB_SEVEN(Suit.CLUB, Rank.SEVEN), 
	CLUB_EIGHT(Suit.CLUB, Rank.EIGHT), 
	CLUB_NINE(Suit.CLUB, Rank.NINE), 
	CLUB_TEN(Suit.CLUB, Rank.TEN), 
	CLUB_JACK(Suit.CLUB, Rank.JACK), 
	CLUB_QUEEN(Suit.CLUB, Rank.QUEEN), 
	CLUB_KING(Suit.CLUB, Rank.KING), 
	HEART_ACE(Suit.HEART, Rank.ACE), 
	HEART_TWO(Suit.HEART, Rank.TWO), 
	HEART_THREE(Suit.HEART, Rank.THREE), 
	HEART_FOUR(Suit.HEART, Rank.FOUR), 
	HEART_FIVE(Suit.HEART, Rank.FIVE), 
	HEART_SIX(Suit.HEART, Rank.SIX), 
	HEART_SEVEN(Suit.HEART, Rank.SEVEN), 
	HEART_EIGHT(Suit.HEART, Rank.EIGHT), 
	HEART_NINE(Suit.HEART, Rank.NINE), 
	HEART_TEN(Suit.HEART, Rank.TEN), 
	HEART_JACK(Suit.HEART, Rank.JACK), 
	HEART_QUEEN(Suit.HEART, Rank.QUEEN), 
	HEART_KING(Suit.HEART, Rank.KING), 
	SPADE_ACE(Suit.SPADE, Rank.ACE), 
	SPADE_TWO(Suit.SPADE, Rank.TWO), 
	SPADE_THREE(Suit.SPADE, Rank.THREE), 
	SPADE_FOUR(Suit.SPADE, Rank.FOUR), 
	SPADE_FIVE(Suit.SPADE, Rank.FIVE), 
	SPADE_SIX(Suit.SPADE, Rank.SIX), 
	SPADE_SEVEN(Suit.SPADE, Rank.SEVEN), 
	SPADE_EIGHT(Suit.SPADE, Rank.EIGHT), 
	SPADE_NINE(Suit.SPADE, Rank.NINE), 
	SPADE_TEN(Suit.SPADE, Rank.TEN), 
	SPADE_JACK(Suit.SPADE, Rank.JACK), 
	SPADE_QUEEN(Suit.SPADE, Rank.QUEEN), 
	SPADE_KING(Suit.SPADE, Rank.KING), 
	DIAMOND_ACE(Suit.DIAMOND, Rank.ACE), 
	DIAMOND_TWO(Suit.DIAMOND, Rank.TWO), 
	DIAMOND_THREE(Suit.DIAMOND, Rank.THREE), 
	DIAMOND_FOUR(Suit.DIAMOND, Rank.FOUR), 
	DIAMOND_FIVE(Suit.DIAMOND, Rank.FIVE), 
	DIAMOND_SIX(Suit.DIAMOND, Rank.SIX), 
	DIAMOND_SEVEN(Suit.DIAMOND, Rank.SEVEN), 
	DIAMOND_EIGHT(Suit.DIAMOND, Rank.EIGHT), 
	DIAMOND_NINE(Suit.DIAMOND, Rank.NINE), 
	DIAMOND_TEN(Suit.DIAMOND, Rank.TEN), 
	DIAMOND_JACK(Suit.DIAMOND, Rank.JACK), 
	DIAMOND_QUEEN(Suit.DIAMOND, Rank.QUEEN), 
	DIAMOND_KING(Suit.DIAMOND, Rank.KING);
	
	public final Suit suit;
	public final Rank rank;
	/**
	 * These are mutable statics shared by every card, and the getters read them on each call, so
	 * changing either one shifts every offset computed afterwards.
	 */
	public static int cardWidth = 71;
	public static int cardHeight = 96;

	private Card(Suit suit, Rank rank) {
		this.suit = suit;
		this.rank = rank;
	}
	
	final public int getRankOffset() {
		return  this.rank.ordinal()*cardWidth;
	}
	
	/**
	 * SPADE has ordinal 2, so any spade gives 2 * 96 = 192 with the default height.
	 */
	final public int getSuitOffset() {
		return  this.suit.ordinal()*cardHeight;
	}

	/**
	 * Horizontal pixel offset of a column on the large sheets; column 3 gives 3 * 142 = 426.
	 */
	public static int columnOffset(int column) {

		return multiply(column, 142);
	}
	
	/**
	 * This is a plain int product with no range check, so very large inputs wrap around without an
	 * error.
	 */
	public static int multiply(int a, int b)
	{
		return a * b;
	}

}
