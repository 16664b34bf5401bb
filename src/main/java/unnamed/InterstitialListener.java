package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener
{
	/**
	 * Parent ad helper.
	 */
	final InterstitialAdHelper owner;

	/**
	 * Unique ad id.
	 */
	final String uid;

	/**
	 * Context.
	 */
	final Context context;


	/**
	 * Construct passive listener.
	 */
	InterstitialListener(InterstitialAdHelper owner, String uid, Context context) {
		this.uid = uid;
		this.owner = owner;
		this.context = context;
	}


	/**
	 * A finished load needs no action; showAd checks isLoaded itself.
	 */
	@Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdClosed() {
        // Set back for future reloading
        owner.canLoad = true;
        // Reload if it was closed
        if(owner.reloadPending) {
        	// Works because canLoad was set to true just above. If it were not, loadAd would
        	// return without loading.
        	owner.loadAd(uid, context);
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Set back so that a later call requests another ad
        owner.canLoad = true;
    }
}
