// Stand-in for the 2D engine's per-tick update callback.
package unnamed;

public interface UpdateHandler {
	void onUpdate(float seconds);
}
