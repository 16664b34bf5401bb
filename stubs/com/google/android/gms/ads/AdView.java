// Stand-in for the ad service's banner: a plain view keeping its unit id, size, listener and
// paused state, measured to its size; a load reports onAdLoaded at once and nothing goes on the
// network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	private boolean paused;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	/** Its size in dp: full width where the size says -1, a banner's height where it says -2. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.getWidth() == -1 ? MeasureSpec.getSize(widthMeasureSpec)
				: Math.round(adSize.getWidth() * density);
		int height = adSize.getHeight() == -2 ? AdSize.BANNER.getHeight() : adSize.getHeight();
		setMeasuredDimension(width, Math.round(height * density));
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Lets go of its listener; a later load tells no one. */
	public void destroy() {
		adListener = null;
	}
}
