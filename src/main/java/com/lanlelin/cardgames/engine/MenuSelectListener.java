/*
 * Turns a main-menu entry id into one of the activity's start calls or its exit call.
 */
package com.lanlelin.cardgames.engine;

import unnamed.MenuEntry;
import unnamed.MenuLayer;
import unnamed.OnMenuItemSelectedListener;

/**
 * The main menu's entries, by id: play, settings, rules, exit.
 */
final class MenuSelectListener implements OnMenuItemSelectedListener {
    final GlobalMainActivity activity;

    MenuSelectListener(GlobalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSelect(MenuLayer menu, MenuEntry entry) {
        // Ids 0 to 3 map to play, settings, rules and exit, in that order; returning true marks
        // the selection as handled.
        switch (entry.getId()) {
            case 0:
                activity.startGameActivity();
                return true;
            case 1:
                activity.startSettingsActivity();
                return true;
            case 2:
                activity.startHelpActivity();
                return true;
            case 3:
                activity.exitActivity();
                return true;
            // Any other id returns false, which leaves the selection unhandled.
            default:
                return false;
        }
    }
}
