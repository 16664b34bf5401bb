/*
 * Loading-screen activity for this game: its constructor runs AppBootstrap.initialize on itself,
 * and all loading behaviour comes from GlobalLoadActivity.
 */
package com.lanlelin.cardgames.diamondsolitaire;

import android.os.Bundle;

import com.lanlelin.cardgames.engine.GlobalLoadActivity;

import unnamed.AppBootstrap;

public class LoadActivity extends GlobalLoadActivity {
	
	public LoadActivity()
	{
		AppBootstrap.initialize(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
