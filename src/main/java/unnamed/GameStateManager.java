package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Game state service, held in Services.game. writeTo produces a buffer that readFrom is given
 * to restore a game. doAction("undo") and doAction("redo") walk the recorded moves.
 */
public interface GameStateManager
{
	/**
	 * Lock the game: moves no longer end and buttons no longer update.
	 */
	void lock();

	/**
	 * Show the game read in: its views and buttons.
	 */
	void showGame();

	/**
	 * Set card size.
	 */
	void setSize(int width, int height);

	/**
	 * Set listener.
	 */
	void setListener(GameListener listener);

	/**
	 * Run a button's action.
	 * 
	 * @param action "undo", "redo" or "help"
	 */
	void doAction(String action);



	/**
	 * Read data
	 * 
	 * @param state buffer containing data to restore
	 * @throws IOException on read error
	 */
	void readFrom(ByteBuffer state) throws IOException;

	/**
	 * Start a game.
	 * 
	 * @param newDeal true for a new deal, false to replay the last one
	 */
	void startGame(boolean newDeal);

	/**
	 * Get all piles.
	 * 
	 * @return list of piles, indexed by pile id
	 */
	ArrayList getPiles();

	/**
	 * Set board size.
	 * 
	 * @param width
	 * @param height
	 */
	void setBoardSize(int width, int height);



	/**
	 * Write data
	 * 
	 * @return terminated buffer
	 * @throws IOException
	 */
	ByteBuffer writeTo() throws IOException;

	/**
	 * Move the top card of a pile to another, if the rules allow it.
	 * 
	 * @param fromPile
	 * @param toPile
	 * @return whether the card moved, or the two piles are the same
	 */
	boolean moveCard(int fromPile, int toPile);

	/**
	 * End a move: a new move drops the redo history.
	 */
	void endMove();

	/**
	 * Advance the game timer by one tick.
	 */
	void tickTimer();
}
