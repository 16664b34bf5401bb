/*
 * Blocks the calling thread for about 3 seconds while it pulses up to two Blinkable targets,
 * skipping either one if it is null. Ten 150 ms steps send values falling from 256 toward 128,
 * then ten steps rise back. It ends by sending 255 and asking the board to refresh.
 */
package unnamed;

public final class FadeAnimator implements Runnable {
	final GameBoard table;
	final Blinkable firstTarget;
	final Blinkable secondTarget;

	public FadeAnimator(GameBoard table, Blinkable firstTarget, Blinkable secondTarget) {
		this.table = table;
		this.firstTarget = firstTarget;
		this.secondTarget = secondTarget;
	}

	public final void run() {
		int i;
		for (i = 0; i < 10; ++i) {
			if (secondTarget != null) {
				// Step 0 sends 256 and step 1 sends 243.2. SlotView truncates these to 256 and
				// 243, so its highlight switches on, then off.
				secondTarget.blink(128.0f + (float) (10 - i) * 128.0f / 10.0f);
			}
			if (firstTarget != null) {
				firstTarget.blink(128.0f + (float) (10 - i) * 128.0f / 10.0f);
			}
			try {
				Thread.sleep(150);
			}
			catch (InterruptedException interruptedException) {}
		}
		if (secondTarget != null) {
			secondTarget.blink(128.0f);
		}
		if (firstTarget != null) {
			firstTarget.blink(128.0f);
		}
		for (i = 0; i < 10; ++i) {
			if (secondTarget != null) {
				secondTarget.blink(128.0f + (float) i * 128.0f / 10.0f);
			}
			if (firstTarget != null) {
				firstTarget.blink(128.0f + (float) i * 128.0f / 10.0f);
			}
			try {
				Thread.sleep(150);
			}
			catch (InterruptedException interruptedException) {
			}
		}
		if (secondTarget != null) {
			secondTarget.blink(255.0f);
		}
		if (firstTarget != null) {
			firstTarget.blink(255.0f);
		}
		table.refresh();
	}
}
