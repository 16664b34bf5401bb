// Stand-in for the 2D engine's OpenGL surface: a plain view that renders nothing and hands each
// touch to the engine.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GameEngine;

public class RenderSurfaceView extends View {
	private GameEngine engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public void setRenderer(GameEngine engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return engine != null && engine.onTouch(event, getWidth(), getHeight());
	}
}
