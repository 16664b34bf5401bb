// Stand-in for the 2D engine's frame-rate logger: logs the ticks counted each second.
package unnamed;

public class FrameRateLogger implements UpdateHandler {
	private float elapsed;
	private int frames;

	@Override
	public void onUpdate(float seconds) {
		frames++;
		elapsed += seconds;
		if (elapsed >= 1f) {
			android.util.Log.d("FrameRateLogger", "FPS: " + frames / elapsed);
			frames = 0;
			elapsed = 0;
		}
	}
}
