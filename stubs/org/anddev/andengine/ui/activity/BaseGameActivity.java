// Stand-in for the 2D engine's game activity: in onCreate it makes the engine and the content
// view; on the first resume it loads the resources and the scene and reports the load complete; then the engine runs while the activity is resumed.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import unnamed.BaseScene;
import unnamed.GameEngine;

public abstract class BaseGameActivity extends Activity {
	protected GameEngine engine;
	protected RenderSurfaceView renderSurfaceView;
	private boolean loaded;

	public abstract GameEngine onLoadEngine();

	public abstract void onLoadResources();

	public abstract BaseScene onLoadScene();

	public abstract void onLoadComplete();

	protected abstract void onSetContentView();

	protected static ViewGroup.LayoutParams createSurfaceViewLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = onLoadEngine();
		onSetContentView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded) {
			loaded = true;
			onLoadResources();
			engine.setScene(onLoadScene());
			onLoadComplete();
		}
		engine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		engine.stop();
	}
}
