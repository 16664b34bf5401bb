/*
 * Application entry point that, after the base ExApplication setup, registers a BillingKeyProvider
 * in ServiceRegistry as the PublicKeyProvider implementation.
 */
package com.lanlelin.cardgames.diamondsolitaire;

import tiny.lib.billing.PublicKeyProvider;
import tiny.lib.misc.ExApplication;
import tiny.lib.misc.ServiceRegistry;

public class DiamondSolitairApp extends ExApplication {

	@Override
	public void onCreate()
	{
		super.onCreate();
		ServiceRegistry.register(PublicKeyProvider.class, new BillingKeyProvider());
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
}
