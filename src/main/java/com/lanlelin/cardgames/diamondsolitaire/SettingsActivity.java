/*
 * Settings activity for this game: its constructor runs AppBootstrap.initialize on itself, and
 * everything else comes from GlobalSettingsActivity.
 */
package com.lanlelin.cardgames.diamondsolitaire;

import android.os.Bundle;

import com.lanlelin.cardgames.engine.GlobalSettingsActivity;

import unnamed.AppBootstrap;

public class SettingsActivity extends GlobalSettingsActivity {
	
	
	public SettingsActivity()
	{
		AppBootstrap.initialize(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
