// Stand-in for the 2D engine's timer callback.
package unnamed;

public interface GameEventListener {
	void onEvent(GameEvent event);
}
