// Stand-in for the 2D engine's timer event: what a GameEventListener is handed when a timer fires.
package unnamed;

public interface GameEvent {
}
