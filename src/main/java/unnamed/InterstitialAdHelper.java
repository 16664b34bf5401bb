package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper
{
	private InterstitialAd interstitial;

	/**
	 * Lock for loading.
	 */
	private boolean loading = false;

	/**
	 * Whether a new ad may be loaded.
	 */
	boolean canLoad = true;

	/**
	 * For reloading.
	 */
	boolean reloadPending = false;



	/**
	 * Asynchronously load an ad.
	 * 
	 * @param uid (unique id)
	 * @param context from which call is made
	 */
	public final void loadAd(String uid, Context context) {
		// canLoad lets only one load start at a time. showAd or InterstitialListener.onAdClosed
		// sets it back to true.
		if(canLoad) {
			canLoad = false;
			// Each load builds a new InterstitialAd and replaces the previous reference.
			interstitial = new InterstitialAd(context);
	        interstitial.setAdUnitId(uid);
	        AdRequest.Builder adBuilder = new AdRequest.Builder();
	        // Set the AdListener.
	        interstitial.setAdListener(new InterstitialListener(this, uid, context));
	        interstitial.loadAd(adBuilder.build());
		}
    }

    /**
     * Show loaded ad, if any.
     * 
     * Once interstitial is shown, another ad is loaded after it is closed.
     */
    public final void showAd() {
    	// Does nothing until an ad has been requested and has finished loading.
    	if(interstitial != null) {
	    	if(interstitial.isLoaded()) {
	    		interstitial.show();
	    		/*
	    		 * Unlock, and set up for reloading.
	    		 */
	    		canLoad = true;
	    		// With reloadPending set, closing the ad starts the next load.
	    		reloadPending = true;
	    	}
    	}
    }
}
