// Stand-in for the 2D engine: while running it ticks on the main looper at a fixed step, updating
// its own handlers and the scene's, and it maps the surface view's touches onto the camera.
package unnamed;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameEngine {
	static final long STEP_MILLIS = 50;

	/** The textures loaded into the engine. */
	public static final class Textures {
		public void load(TextureSheet texture) {
			texture.load();
		}
	}

	/** The fonts loaded into the engine. */
	public static final class Fonts {
		final List<GameFont> fonts = new CopyOnWriteArrayList<>();

		public void load(GameFont font) {
			fonts.add(font);
		}
	}

	private final EngineSettings settings;
	private final List<UpdateHandler> updateHandlers = new CopyOnWriteArrayList<>();
	private final Textures textures = new Textures();
	private final Fonts fonts = new Fonts();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (running) {
				onUpdate(STEP_MILLIS / 1000f);
				handler.postDelayed(this, STEP_MILLIS);
			}
		}
	};
	private SoundPool soundPool;
	private BaseScene scene;
	private boolean running;

	public GameEngine(EngineSettings settings) {
		this.settings = settings;
	}

	public void registerUpdateHandler(UpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public Textures getTextures() {
		return textures;
	}

	public Fonts getFonts() {
		return fonts;
	}

	public SoundPool getSoundPool() {
		if (soundPool == null)
			soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		return soundPool;
	}

	public void setScene(BaseScene scene) {
		this.scene = scene;
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(tick, STEP_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	void onUpdate(float seconds) {
		for (UpdateHandler updateHandler : updateHandlers)
			updateHandler.onUpdate(seconds);
		if (scene != null)
			scene.onUpdate(seconds);
	}

	/**
	 * Hands a touch on the surface view, in its pixels, to the scene in camera coordinates.
	 */
	public boolean onTouch(MotionEvent event, int viewWidth, int viewHeight) {
		if (scene == null || viewWidth == 0 || viewHeight == 0)
			return false;
		GameCamera camera = settings.camera;
		return scene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(),
				event.getX() * camera.getWidth() / viewWidth, event.getY() * camera.getHeight() / viewHeight));
	}
}
