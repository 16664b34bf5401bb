package com.lanlelin.cardgames.engine;

import unnamed.FrameSprite;
import unnamed.ImageRegion;
import unnamed.TouchEvent;

final class MoreAppsButton extends FrameSprite {
    final GlobalMainActivity activity;
    boolean pressed;

    MoreAppsButton(GlobalMainActivity activity, float y, ImageRegion[] regions) {
        // A fixed 96 by 96 frame at x 4; only y is supplied.
        super(4.0f, y, 96.0f, 96.0f, regions);
        this.pressed = false;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(TouchEvent event, float x, float y) {
        switch (event.getAction()) {
            // Action 0 arms the press. Action 1 opens more apps only if armed, so a lone action 1
            // does nothing.
            case 0:
                this.pressed = true;
                break;
            case 1:
                if (this.pressed) {
                    this.pressed = false;
                    this.activity.startMoreAppsActivity();
                    break;
                }
                break;
        }
        // Every touch is consumed, whatever the action.
        return true;
    }
}
