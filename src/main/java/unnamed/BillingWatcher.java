package unnamed;

import android.app.Activity;

import tiny.lib.billing.OnBillingStateChangedListener;

/**
 * Billing listener bound to an activity: each state change runs check() on its UI thread.
 */
public abstract class BillingWatcher implements OnBillingStateChangedListener, Runnable {
	private final Activity activity;

	protected BillingWatcher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBillingStateChanged() {
		activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		check();
	}

	public abstract void check();
}
