package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * run() blocks while it slides: a duration of 250 ms takes 12 steps of 20 ms, about 240 ms, before
 * listeners fire and the move is finished.
 */
public final class CardSlideAnimator implements Runnable {
	private final GameBoard	table;
	private final SlotView view;
	private final int[] target;
	private boolean animate = true;
	private final ArrayList	listeners = new ArrayList();
	private float durationMillis = 250f;

	public CardSlideAnimator(GameBoard table, SlotView view, int target[] , boolean animate) {
		this.table = table;
		this.view = view;
		this.target = target;
		this.animate = animate;
	}

	public CardSlideAnimator(GameBoard table, SlotView view, int target[], boolean animate, byte ignored) {
		this(table, view, target, animate);
	}

	public final void run() {
		MovableNode sprite = view.getSprite();
		if (animate) {
			float x = sprite.getX();
			float y = sprite.getY();
			//aqui crea el del a velocidada.
			float stepX = (20.0f * (target[0] - x)) / durationMillis;
			float stepY = (20.0f * (target[1] - y)) / durationMillis;
			for (int step = 0; (float) step < durationMillis / 20.0f - 1.0f; ++step) {
				x = x + stepX;
				y = y + stepY;
				//aqui lo corre...
				sprite.setPosition(x, y);
				try {
					Thread.sleep(20);
				}
				catch (InterruptedException interruptedException) {}
			}
		}
		//aqui lo mueve en...
		sprite.setPosition(target[0], target[1]);
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			SlideListener listener = (SlideListener)iterator.next();
			listener.onSlideFinished();
		}
		table.finishMove(view);
	}

	public final void addListener(SlideListener listener) {
		listeners.add(listener);
	}
}
