package com.lanlelin.cardgames.engine;

import android.content.Intent;

import unnamed.MenuDialog;
import unnamed.MenuEntry;
import unnamed.MenuView;
import unnamed.OnMenuItemSelectedListener;
import unnamed.Services;

final class ChoiceListener implements OnMenuItemSelectedListener {
    final GlobalGameActivity activity;

    /**
     * The three dialogs are the submenus for ids 1, 4 and 8. They must also be MenuView instances,
     * or the casts below fail.
     */
    ChoiceListener(GlobalGameActivity activity, MenuDialog container1, MenuDialog container2, MenuDialog container3) {
        this.activity = activity;
        this.firstOption = container1;
        this.secondOption = container2;
        this.thirdOption = container3;
    }

    final MenuDialog firstOption;
    final MenuDialog secondOption;
    final MenuDialog thirdOption;

    @Override
    public final boolean onSelect(MenuDialog dialog, MenuEntry option) {
        boolean handled = true;
        // Ids 2, 12 and 13 start a new game with false and id 5 with true. Ids 3, 6 and 10 only
        // resume. Each closes the menu and dismisses the dialog.
        switch (option.getId()) {
            case 1:
                this.activity.gameMenuScreen.show((MenuView)this.firstOption);
                break;
            case 2:
                GlobalGameActivity.startNewGame(this.activity, false);
                // The scene resumes before the menu closes and the dialog is dismissed.
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 3:
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 4:
                this.activity.gameMenuScreen.show((MenuView)this.secondOption);
                break;
            case 5:
                GlobalGameActivity.startNewGame(this.activity, true);
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 6:
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 7:
                // Settings opens over the game. The menu and scene are left as they are.
                Intent in = new Intent(this.activity, Services.activities.getSettingsActivityClass());
                this.activity.startActivity(in);
                break;
            case 8:
                this.activity.gameMenuScreen.show((MenuView)this.thirdOption);
                break;
            case 9:
                this.activity.exitGame();
                break;
            case 10:
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 11:
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                // Runs after the menu is closed and the scene resumed.
                GlobalGameActivity.continueAfterMenu(this.activity);
                break;
            case 12:
                GlobalGameActivity.startNewGame(this.activity, false);
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 13:
                GlobalGameActivity.startNewGame(this.activity, false);
                this.activity.gameScene.resume();
                this.activity.gameMenuScreen.close();
                dialog.dismiss();
                break;
            case 14:
                this.activity.exitGame();
                break;
            default:
                // Unknown ids return false so the caller can handle them.
                handled = false;
        }
        return handled;
    }
}
