/*
 * Handles the loading screen's message 1 by starting the game activity in a new task, passing the
 * owner's persistent value when it is present, and then finishing the loading activity. Other
 * messages are ignored.
 */
package com.lanlelin.cardgames.engine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import unnamed.Services;

final class LoadHandler extends Handler {
    final GlobalLoadActivity owner;

    LoadHandler(GlobalLoadActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Intent intent = new Intent(this.owner, Services.activities.getGameActivity());
                // setFlags replaces any flags set earlier.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (this.owner.persistentValue != null) {
                    intent.putExtra(GlobalLoadActivity.PERSISTENT_KEY, this.owner.persistentValue);
                }
                this.owner.startActivity(intent);
                // Finishing after the start removes the loading screen, so it is not left under
                // the game.
                this.owner.finish();
                break;
        }
    }
}
