// Stand-in for the 2D engine's game activity: in onCreate it makes the engine (m()) and the
// content view (h()); on the first resume it loads the resources (n()), the scene (o()) and
// reports the load complete (p()); then the engine runs while the activity is resumed.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import unnamed.BaseScene;
import unnamed.GameEngine;

public abstract class BaseGameActivity extends Activity {
	protected GameEngine r;
	protected RenderSurfaceView s;
	private boolean loaded;

	public abstract GameEngine m();

	public abstract void n();

	public abstract BaseScene o();

	public abstract void p();

	protected abstract void h();

	protected static ViewGroup.LayoutParams z() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		r = m();
		h();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
			n();
			r.setScene(o());
			p();
		}
		r.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		r.stop();
	}
}
