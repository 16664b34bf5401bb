/*
 * Shows the rules string in a padded text view inside a scroll view, so rules longer than the
 * screen can be scrolled.
 */
package com.lanlelin.cardgames.engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The rules, as a plain scrolling text.
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView rules = new TextView(this);
		rules.setText(StringIds.rules);
		// setPadding takes raw pixels, so the 24 is not scaled by screen density.
		rules.setPadding(24, 24, 24, 24);
		ScrollView view = new ScrollView(this);
		view.addView(rules);
		setContentView(view);
	}
}
