// Stand-in for the 2D engine's timer handler: calls its listener once its seconds have passed,
// and again each period when repeating.
package unnamed;

public class RepeatTimer implements UpdateHandler, GameEvent {
	private final float seconds;
	private final boolean repeat;
	private final GameEventListener listener;
	private float elapsed;
	private boolean done;

	public RepeatTimer(float seconds, boolean repeat, GameEventListener listener) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.listener = listener;
	}

	@Override
	public void onUpdate(float delta) {
		if (done)
			return;
		elapsed += delta;
		if (elapsed >= seconds) {
			elapsed = repeat ? elapsed - seconds : 0;
			done = !repeat;
			listener.onEvent(this);
		}
	}
}
