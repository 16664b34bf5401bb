// Stand-in for the 2D engine's screen orientation (the engine is not part of this project).
package unnamed;

public enum Orientation {
	PORTRAIT,
	LANDSCAPE
}
