package unnamed;

/**
 * Generate random values using seeder.
 * Seeder resets every time application is restarted.
 */
public final class SeededRandom
{
	/**
	 * Seed.
	 */
	private static long seed = 0L;



	/**
	 * Return next pseudo-random number.
	 */
	public static int nextInt(int max) {
		long now;
		int value;
		now = System.currentTimeMillis();
		if (max > 0) {
			// Manual realization of Linear Congruential Generator (LCG):
			// x(n+1) = x(n) * a + b
			seed = (now + seed) * 214013L + 2531011L;
			// The remainder lies in (-max, max) and negatives are flipped, so the result is
			// 0..max-1. max 52 gives 0..51.
			value = (int) ((seed >> 16) % max);
			if (value < 0) {
				value = -value;
			}
		} else {
			// A max of 0 or less returns 0 and leaves the seed unchanged.
			value = 0;
		}
		return value;
	}
}
