/*
 * Receives the id of the action button the user clicked.
 */
package com.lanlelin.cardgames.engine.ui.preferences;

public interface OnActionSelectedListener {
	void onActionSelected(int actionId);
}
