// Stand-in for the billing library's listener.
package tiny.lib.billing;

public interface OnBillingStateChangedListener {
	void onBillingStateChanged();
}
