/*
 * A sprite that starts at the origin with the given size and draws its frames.
 */
package com.lanlelin.cardgames.engine;

import javax.microedition.khronos.opengles.GL10;

import unnamed.FrameSprite;
import unnamed.GlHelper;
import unnamed.ImageRegion;

final class TableSprite extends FrameSprite {
    final GlobalGameActivity activity;

    TableSprite(GlobalGameActivity activity, float width, float height, ImageRegion[] regions) {
        super(0.0f, 0.0f, width, height, regions);
        this.activity = activity;

    }

    @Override
    protected final void drawScene(GL10 gl) {
        super.drawScene(gl);

        // After the frames are drawn, GlHelper.restoreState runs on the same GL context; the
        // activity field is stored but not read here.
        GlHelper.restoreState(gl);
    }
}
