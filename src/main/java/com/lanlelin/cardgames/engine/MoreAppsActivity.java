/*
 * Opens an in-app web view on the store's developer page, built from developerQuery.
 */
package com.lanlelin.cardgames.engine;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the developer's other apps from moreAppsUrl.
 */
public class MoreAppsActivity extends Activity {
	public static String developerQuery = "ExampleGames";
	/**
	 * The URL is built once, when the class is initialised, so a later change to developerQuery
	 * does not update it.
	 */
	public static String moreAppsUrl = "https://play.google.com/store/apps/developer?id=" + developerQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view = new WebView(this);
		setContentView(view);
		view.loadUrl(moreAppsUrl);
	}
}
