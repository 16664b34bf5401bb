package com.lanlelin.cardgames.diamondsolitaire;

import tiny.lib.billing.PublicKeyProvider;

/**
 * Supplies the application's public billing key.
 */
final class BillingKeyProvider implements PublicKeyProvider {
	
	// Placeholder key bytes.
	private static final byte[] keyData = new byte[20];

	/**
	 * Registered as the PublicKeyProvider in DiamondSolitairApp.onCreate.
	 */
	@Override
	public final String getPublicKey() {
		return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	}
}
