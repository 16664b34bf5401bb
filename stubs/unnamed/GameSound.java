// Stand-in for the 2D engine's sound: a clip loaded into the engine's SoundPool.
package unnamed;

import android.media.SoundPool;

public class GameSound {
	private final SoundPool pool;
	private final int soundId;

	GameSound(SoundPool pool, int soundId) {
		this.pool = pool;
		this.soundId = soundId;
	}

	public void play() {
		pool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
