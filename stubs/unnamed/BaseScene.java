// Stand-in for the 2D engine's scene: its entities, touch areas, update handlers, background and
// child scene. Touches go to a child scene shown with modal touch, else to the touch areas that
// contain the point, topmost first; the area that takes a press keeps the moves until release.
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseScene {
	protected final List children = new CopyOnWriteArrayList();
	private final List<TouchArea> touchAreas = new CopyOnWriteArrayList<>();
	private final List<UpdateHandler> updateHandlers = new CopyOnWriteArrayList<>();
	private SpriteBackground background;
	private BaseScene childScene;
	private BaseScene parentScene;
	private boolean childModalUpdate;
	private boolean childModalTouch;
	private TouchArea pressedArea;

	public void attachChild(SceneEntity entity) {
		children.add(entity);
	}

	public void sortChildren() {
		children.sort(Comparator.comparingInt(entity -> ((SceneEntity) entity).getZIndex()));
	}

	public void setBackground(SpriteBackground background) {
		this.background = background;
	}

	public void registerTouchArea(TouchArea area) {
		if (!touchAreas.contains(area))
			touchAreas.add(area);
	}

	public void unregisterTouchArea(TouchArea area) {
		touchAreas.remove(area);
	}

	public void registerUpdateHandler(UpdateHandler handler) {
		updateHandlers.add(handler);
	}

	public void setChildScene(BaseScene child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		child.parentScene = this;
		childScene = child;
		childModalUpdate = modalUpdate;
		childModalTouch = modalTouch;
	}

	public void clearChildScene() {
		if (childScene != null)
			childScene.parentScene = null;
		childScene = null;
	}

	/**
	 * Whether a child scene is shown.
	 */
	public boolean hasChildScene() {
		return childScene != null;
	}

	/**
	 * The child scene shown, or null.
	 */
	public BaseScene getChildScene() {
		return childScene;
	}

	/**
	 * Leaves this scene: clears its own child and leaves its parent.
	 */
	public void close() {
		clearChildScene();
		if (parentScene != null)
			parentScene.clearChildScene();
	}

	public void onUpdate(float seconds) {
		BaseScene child = childScene;
		if (child != null)
			child.onUpdate(seconds);
		if (child == null || !childModalUpdate)
			for (UpdateHandler handler : updateHandlers)
				handler.onUpdate(seconds);
	}

	public boolean onSceneTouchEvent(TouchEvent event) {
		BaseScene child = childScene;
		if (child != null && (child.onSceneTouchEvent(event) || childModalTouch))
			return true;
		float x = event.getX(), y = event.getY();
		TouchArea target = pressedArea;
		if (target != null && event.getAction() != MotionEvent.ACTION_DOWN) {
			target.onTouch(event, x, y);
		} else {
			target = null;
			List<TouchArea> areas = new ArrayList<>(touchAreas);
			areas.sort(Comparator.comparingInt(TouchArea::getZIndex).reversed());
			for (TouchArea area : areas) {
				if (area.contains(x, y) && area.onTouch(event, x, y)) {
					target = area;
					break;
				}
			}
		}
		pressedArea = (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) ? target : null;
		return target != null;
	}
}
