// Stand-in for the 2D engine's menu scene: on a press the entry under the pointer is selected,
// and on its release there it is reported to the listener. Other touches go to its touch areas.
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A child scene takes every touch first; otherwise, where entries overlap, the last one added
 * wins, and moving off every entry drops the selection, so the later release reports nothing.
 */
public class MenuLayer extends BaseScene {
	private final GameCamera camera;
	private final List<MenuEntry> entries = new ArrayList<>();
	private MenuAnimator animator = new MenuAnimator();
	private OnMenuItemSelectedListener listener;
	private boolean backgroundEnabled = true;
	private MenuEntry selected;

	public MenuLayer(GameCamera camera) {
		this.camera = camera;
	}

	public void addMenuItem(MenuEntry entry) {
		entries.add(entry);
		attachChild(entry);
	}

	public List<MenuEntry> getMenuItems() {
		return entries;
	}

	public void setMenuAnimator(MenuAnimator animator) {
		this.animator = animator;
	}

	public void buildAnimations() {
		animator.buildAnimations(entries, camera);
	}

	public void setBackgroundEnabled(boolean enabled) {
		backgroundEnabled = enabled;
	}

	public void setOnMenuItemClickListener(OnMenuItemSelectedListener listener) {
		this.listener = listener;
	}

	private void select(MenuEntry entry) {
		if (selected != null)
			selected.onUnselected();
		selected = entry;
		if (entry != null)
			entry.onSelected();
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent event) {
		if (getChildScene() != null)
			return super.onSceneTouchEvent(event);
		MenuEntry hit = null;
		for (MenuEntry entry : entries)
			if (entry.contains(event.getX(), event.getY()))
				hit = entry;
		if (event.getAction() == MotionEvent.ACTION_DOWN && hit != null) {
			select(hit);
			return true;
		}
		if (selected != null) {
			MenuEntry chosen = selected;
			select(event.getAction() == MotionEvent.ACTION_UP ? null : hit);
			if (event.getAction() == MotionEvent.ACTION_UP && chosen == hit && listener != null)
				listener.onSelect(this, chosen);
			return true;
		}
		return super.onSceneTouchEvent(event);
	}
}
