/*
 * A 96 by 96 sprite at x 4 that opens the more-apps screen when tapped. The pressed flag pairs a
 * touch-down with the touch-up that follows it.
 */
package com.lanlelin.cardgames.engine;

import android.view.MotionEvent;

import unnamed.FrameSprite;
import unnamed.ImageRegion;
import unnamed.TouchEvent;

final class MoreAppsButton extends FrameSprite {
    final GlobalMainActivity activity;
    /**
     * True between a touch-down on this sprite and the next touch-up.
     */
    boolean pressed;

    MoreAppsButton(GlobalMainActivity activity, float y, ImageRegion[] regions) {
        super(4.0f, y, 96.0f, 96.0f, regions);
        this.pressed = false;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(TouchEvent event, float x, float y) {
        switch (event.getAction()) {
            // A press arms the button. A release opens more apps only if armed, so a lone release
            // does nothing.
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                if (this.pressed) {
                    this.pressed = false;
                    this.activity.startMoreAppsActivity();
                    break;
                }
                break;
        }
        // Every touch is reported as handled, including moves and other actions that change
        // nothing.
        return true;
    }
}
