package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Game state service, held in Services.storage. writeTo produces a buffer that readFrom is given
 * to restore a game. undo and redo walk the recorded moves.
 */
public interface GameStateManager
{
	/**
	 * Start new game.
	 */
	void newGame();

	/**
	 * Reset game.
	 */
	void reset();

	/**
	 * Set card size.
	 */
	void setSize(int width, int height);

	/**
	 * Set listener.
	 */
	void setListener(GameListener listener);

	/**
	 * Set output file name.
	 * 
	 * @param file_name
	 */
	void setFileName(String file_name);



	/**
	 * Read data
	 * 
	 * @param touch buffer containing data to restore
	 * @throws IOException on read error
	 */
	void readFrom(ByteBuffer touch) throws IOException;

	/**
	 * If true, game will automatically save/resume itself.
	 * 
	 * @param enable
	 */
	void setAutoSave(boolean enable);

	/**
	 * Get all moves.
	 * 
	 * @return list of moves
	 */
	ArrayList getMoves();

	/**
	 * Set card x,y offset.
	 * 
	 * @param touch_offset_x
	 * @param touch_offset_y
	 */
	void setOffset(int touch_offset_x, int touch_offset_y);



	/**
	 * Write data
	 * 
	 * @return terminated buffer
	 * @throws IOException
	 */
	ByteBuffer writeTo() throws IOException;

	/**
	 * Move to specific pile.
	 * 
	 * @param index (forward move)
	 */
	boolean canMoveTo(int index, int pile_id);

	/**
	 * Undo will roll back last move.
	 */
	void undo();

	/**
	 * Redo will roll back last undo.
	 */
	void redo();
}
