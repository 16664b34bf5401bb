// Stand-in for the 2D engine's options.
package unnamed;

public class EngineSettings {
	final Orientation orientation;
	final ScalePolicy scalePolicy;
	final GameCamera camera;

	public EngineSettings(Orientation orientation, ScalePolicy scalePolicy, GameCamera camera) {
		this.orientation = orientation;
		this.scalePolicy = scalePolicy;
		this.camera = camera;
	}

	/**
	 * Records nothing here, unlike the engine's options, which turn sound on.
	 */
	public EngineSettings enableSound() {
		return this;
	}
}
