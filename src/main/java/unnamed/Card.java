package unnamed;

/**
 * Offsets use the ordinals of Suit and Suit2, not this declaration order. Clubs, hearts, spades,
 * diamonds each run ace to king.
 */
public enum Card {
	CLUB_ACE(Suit.CLUB, Suit2.ACE), 
	CLUB_TWO(Suit.CLUB, Suit2.TWO), 
	CLUB_THREE(Suit.CLUB, Suit2.THREE), 
	CLUB_FOUR(Suit.CLUB, Suit2.FOUR), 
	CLUB_FIVE(Suit.CLUB, Suit2.FIVE), 
	CLUB_SIX(Suit.CLUB, Suit2.SIX),
	CLUB_SEVEN(Suit.CLUB, Suit2.SEVEN), 
	CLUB_EIGHT(Suit.CLUB, Suit2.EIGHT), 
	CLUB_NINE(Suit.CLUB, Suit2.NINE), 
	CLUB_TEN(Suit.CLUB, Suit2.TEN), 
	CLUB_JACK(Suit.CLUB, Suit2.JACK), 
	CLUB_QUEEN(Suit.CLUB, Suit2.QUEEN), 
	CLUB_KING(Suit.CLUB, Suit2.KING), 
	HEART_ACE(Suit.HEART, Suit2.ACE), 
	HEART_TWO(Suit.HEART, Suit2.TWO), 
	HEART_THREE(Suit.HEART, Suit2.THREE), 
	HEART_FOUR(Suit.HEART, Suit2.FOUR), 
	HEART_FIVE(Suit.HEART, Suit2.FIVE), 
	HEART_SIX(Suit.HEART, Suit2.SIX), 
	HEART_SEVEN(Suit.HEART, Suit2.SEVEN), 
	HEART_EIGHT(Suit.HEART, Suit2.EIGHT), 
	HEART_NINE(Suit.HEART, Suit2.NINE), 
	HEART_TEN(Suit.HEART, Suit2.TEN), 
	HEART_JACK(Suit.HEART, Suit2.JACK), 
	HEART_QUEEN(Suit.HEART, Suit2.QUEEN), 
	HEART_KING(Suit.HEART, Suit2.KING), 
	SPADE_ACE(Suit.SPADE, Suit2.ACE), 
	SPADE_TWO(Suit.SPADE, Suit2.TWO), 
	SPADE_THREE(Suit.SPADE, Suit2.THREE), 
	SPADE_FOUR(Suit.SPADE, Suit2.FOUR), 
	SPADE_FIVE(Suit.SPADE, Suit2.FIVE), 
	SPADE_SIX(Suit.SPADE, Suit2.SIX), 
	SPADE_SEVEN(Suit.SPADE, Suit2.SEVEN), 
	SPADE_EIGHT(Suit.SPADE, Suit2.EIGHT), 
	SPADE_NINE(Suit.SPADE, Suit2.NINE), 
	SPADE_TEN(Suit.SPADE, Suit2.TEN), 
	SPADE_JACK(Suit.SPADE, Suit2.JACK), 
	SPADE_QUEEN(Suit.SPADE, Suit2.QUEEN), 
	SPADE_KING(Suit.SPADE, Suit2.KING), 
	DIAMOND_ACE(Suit.DIAMOND, Suit2.ACE), 
	DIAMOND_TWO(Suit.DIAMOND, Suit2.TWO), 
	DIAMOND_THREE(Suit.DIAMOND, Suit2.THREE), 
	DIAMOND_FOUR(Suit.DIAMOND, Suit2.FOUR), 
	DIAMOND_FIVE(Suit.DIAMOND, Suit2.FIVE), 
	DIAMOND_SIX(Suit.DIAMOND, Suit2.SIX), 
	DIAMOND_SEVEN(Suit.DIAMOND, Suit2.SEVEN), 
	DIAMOND_EIGHT(Suit.DIAMOND, Suit2.EIGHT), 
	DIAMOND_NINE(Suit.DIAMOND, Suit2.NINE), 
	DIAMOND_TEN(Suit.DIAMOND, Suit2.TEN), 
	DIAMOND_JACK(Suit.DIAMOND, Suit2.JACK), 
	DIAMOND_QUEEN(Suit.DIAMOND, Suit2.QUEEN), 
	DIAMOND_KING(Suit.DIAMOND, Suit2.KING);
	
	public final Suit suit;
	public final Suit2 rank;
	/**
	 * These sizes are mutable statics, so changing them moves every offset computed afterwards.
	 */
	public static int cardWidth = 71;
	public static int cardHeight = 96;

	private Card(Suit suit, Suit2 rank) {
		this.suit = suit;
		this.rank = rank;
	}
	
	/**
	 * Horizontal pixel offset of the rank column; for example, rank ordinal 2 gives 2 * 71 = 142.
	 */
	final public int getRankOffset() {
		return  this.rank.ordinal()*cardWidth;
	}
	
	/**
	 * Vertical offset of the suit row; for example, DIAMOND (ordinal 3) gives 3 * 96 = 288.
	 */
	final public int getSuitOffset() {
		return  this.suit.ordinal()*cardHeight;
	}

	/**
	 * A stack of 3 gives 3 * 142 = 426. The int product wraps silently on overflow.
	 */
	public static int stackOffset(int stackSize) {

		return multiply(stackSize, 142);
	}
	
	public static int multiply(int a, int b)
	{
		int product = a * b;
		return product;
	}

}
