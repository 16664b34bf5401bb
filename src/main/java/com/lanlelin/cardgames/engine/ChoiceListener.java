/*
 * Routes selections in the game menu by entry id: some ids open one of three sub-dialogs, and
 * others restart the game, resume play, restore a saved state, open settings or exit. The
 * sub-dialogs are held from construction. Each finishing action closes the child scene, the game
 * menu and the current dialog together.
 */
package com.lanlelin.cardgames.engine;

import android.content.Intent;

import unnamed.MenuEntry;
import unnamed.MenuLayer;
import unnamed.OnMenuItemSelectedListener;
import unnamed.Services;

final class ChoiceListener implements OnMenuItemSelectedListener {
    final GlobalGameActivity activity;

    /**
     * The three dialogs are the submenus for ids 1, 4 and 8.
     */
    ChoiceListener(GlobalGameActivity activity, MenuLayer newDealScreen, MenuLayer replayScreen, MenuLayer quitScreen) {
        this.activity = activity;
        this.newDealScreen = newDealScreen;
        this.replayScreen = replayScreen;
        this.quitScreen = quitScreen;
    }

    final MenuLayer newDealScreen;
    final MenuLayer replayScreen;
    final MenuLayer quitScreen;

    @Override
    public final boolean onSelect(MenuLayer dialog, MenuEntry option) {
        // Starts true and is cleared only by the default branch, so the return value tells the
        // caller whether the id was known.
        boolean handled = true;
        switch (option.getId()) {
            // Ids 1, 4 and 8 only push a sub-dialog onto the game menu; nothing is closed.
            case 1:
                this.activity.gameMenuScreen.setChildScene(this.newDealScreen, false, true, true);
                break;
            case 2:
                // Ids 2, 12 and 13 restart with false and id 5 with true; in each case the restart
                // runs before the menus close.
                GlobalGameActivity.restartGame(this.activity, false);
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 3:
                // Ids 3, 6 and 10 only close the menus and leave the game as it was.
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 4:
                this.activity.gameMenuScreen.setChildScene(this.replayScreen, false, true, true);
                break;
            case 5:
                GlobalGameActivity.restartGame(this.activity, true);
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 6:
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 7:
                // Settings open as a separate activity, and the menu stays open behind it.
                Intent intent = new Intent(this.activity, Services.activities.getSettingsActivity());
                this.activity.startActivity(intent);
                break;
            case 8:
                this.activity.gameMenuScreen.setChildScene(this.quitScreen, false, true, true);
                break;
            case 9:
                // Ids 9 and 14 both end through exitGame without closing the menus first.
                this.activity.exitGame();
                break;
            case 10:
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 11:
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                // Id 11 closes the menus first and only then restores the saved state, the reverse
                // of the restart order.
                GlobalGameActivity.restoreSavedState(this.activity);
                break;
            case 12:
                GlobalGameActivity.restartGame(this.activity, false);
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 13:
                GlobalGameActivity.restartGame(this.activity, false);
                this.activity.scene.clearChildScene();
                this.activity.gameMenuScreen.close();
                dialog.close();
                break;
            case 14:
                this.activity.exitGame();
                break;
            default:
                // An unknown id returns false and changes nothing.
                handled = false;
        }
        return handled;
    }
}
