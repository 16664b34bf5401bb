// Stand-in for the 2D engine's resolution policy: the stand-in stretches the camera over the view.
package unnamed;

public class ScalePolicy {
}
