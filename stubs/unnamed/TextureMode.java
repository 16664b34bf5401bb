// Stand-in for the 2D engine's texture options.
package unnamed;

public enum TextureMode {
	STANDARD
}
