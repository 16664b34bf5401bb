package com.lanlelin.cardgames.diamondsolitaire;

import android.os.Bundle;

import com.lanlelin.cardgames.engine.GlobalGameActivity;

import unnamed.AppBootstrap;
import unnamed.Services;
import unnamed.SolitaireGame;

public class GameActivity extends GlobalGameActivity {
	
	
	public GameActivity()
	{
		// Runs in the constructor, before onCreate, so shared services exist by the time the base
		// activity's creation code reads them.
		AppBootstrap.initialize(this);
		// Each construction of this activity replaces Services.game with a game bound to it.
		Services.game = new SolitaireGame(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Puts the banner at the top in the layout built by ExEngineActivity.onSetContentView().
	 */
	@Override
	protected final boolean isAdAtTop()
	{
		return true;
	}
}
