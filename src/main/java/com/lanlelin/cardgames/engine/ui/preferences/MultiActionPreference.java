/*
 * A settings preference that shows action buttons in rows, as a vertical list of horizontal lines,
 * and passes the clicked action's id to a listener. Rows are built by the add methods, and each of
 * them calls notifyChanged so the view is built again. A labeled action uses its stored icon and
 * label. Any other action uses its own id as the drawable and that drawable's entry name as the
 * text.
 */
package com.lanlelin.cardgames.engine.ui.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A preference showing rows of action buttons; each action id is also the drawable of its icon.
 * A click tells the listener which action was chosen.
 */
public class MultiActionPreference extends Preference implements View.OnClickListener {
	/**
	 * Rows in the order they were added; each array is one horizontal line of buttons.
	 */
	private final ArrayList<int[]> rows = new ArrayList<>();
	/**
	 * Maps an action id to its icon and its label string id.
	 */
	private final HashMap<Integer, int[]> labeled = new HashMap<>();
	private OnActionSelectedListener listener;

	public MultiActionPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adding the same action again replaces its icon and label, but it also adds a second row.
	 */
	public void addLabeledAction(int action, int icon, int label) {
		labeled.put(action, new int[]{icon, label});
		addActionRow(new int[]{action});
	}

	public void addActionPair(int first, int second) {
		addActionRow(new int[]{first, second});
	}

	public void addActionRow(int[] actions) {
		rows.add(actions);
		notifyChanged();
	}

	public void setOnActionSelectedListener(OnActionSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		Context context = getContext();
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		for (int[] row : rows) {
			LinearLayout line = new LinearLayout(context);
			for (int action : row) {
				int[] iconAndLabel = labeled.get(action);
				int icon = iconAndLabel != null ? iconAndLabel[0] : action;
				Button button = new Button(context);
				// A button without a label shows its drawable's name.
				button.setText(iconAndLabel != null ? context.getString(iconAndLabel[1])
						: context.getResources().getResourceEntryName(icon));
				button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
				// The tag carries the action id back to onClick.
				button.setTag(action);
				button.setOnClickListener(this);
				// A zero width with weight 1 splits each line evenly among its buttons.
				line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			}
			view.addView(line);
		}
		return view;
	}

	@Override
	public void onClick(View button) {
		// Clicks that happen before a listener is set are dropped.
		if (listener != null)
			listener.onActionSelected((Integer) button.getTag());
	}
}
