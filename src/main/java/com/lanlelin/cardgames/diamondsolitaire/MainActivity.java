/*
 * Main-menu activity that runs AppBootstrap.initialize when constructed and supplies the banner ad
 * unit id from Services.settings.getUid().
 */
package com.lanlelin.cardgames.diamondsolitaire;

import com.lanlelin.cardgames.engine.GlobalMainActivity;

import unnamed.AppBootstrap;
import unnamed.Services;

public class MainActivity extends GlobalMainActivity {
	
	
	public MainActivity()
	{
		AppBootstrap.initialize(this);
	}

	@Override
	protected final String getAdUnitId()
	{
		return Services.settings.getUid();
	}
}
