// Stand-in for the billing service (no store is part of this project). It answers unpaid: a
// purchase buys nothing. Only a test's own call to markPurchased marks a product bought.
package tiny.lib.billing;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import tiny.lib.misc.ServiceRegistry;

public final class BillingManager {
	private static final List<OnBillingStateChangedListener> listeners = new CopyOnWriteArrayList<>();
	private static final Set<String> purchased = new HashSet<>();
	private static PublicKeyProvider keyProvider;
	private static boolean known;

	public static void addListener(OnBillingStateChangedListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(OnBillingStateChangedListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Finds the app's key provider and tells the listeners the state.
	 */
	public static void start() {
		keyProvider = (PublicKeyProvider) ServiceRegistry.get(PublicKeyProvider.class);
		requestUpdate();
	}

	public static void requestUpdate() {
		known = true;
		for (OnBillingStateChangedListener listener : listeners)
			listener.onBillingStateChanged();
	}

	public static boolean isPurchased(String product) {
		return purchased.contains(product);
	}

	/**
	 * Whether ads-free is bought, or null before the state is known.
	 */
	public static Boolean getState() {
		return known ? Boolean.valueOf(isPurchased("adsfree")) : null;
	}

	/**
	 * The stand-in sells nothing: the state stays as it was and the listeners are told so.
	 */
	public static void purchase(String product) {
		requestUpdate();
	}

	/**
	 * For a test's own call only: marks a product bought and tells the listeners.
	 */
	public static void markPurchased(String product) {
		purchased.add(product);
		requestUpdate();
	}
}
