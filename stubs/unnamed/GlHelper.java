// Stand-in for the 2D engine's OpenGL state helper. The stand-in renders nothing, so neither call
// has GL state to change.
package unnamed;

import javax.microedition.khronos.opengles.GL10;

public final class GlHelper {
	public static void apply(GL10 gl) {
	}

	public static void restoreState(GL10 gl) {
	}
}
