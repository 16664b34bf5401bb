/*
 * Base game activity that lays out the engine's render surface together with a banner ad view, and
 * manages ad and billing state across the Android lifecycle. onCreate registers a billing
 * listener, reads the refresh intervals and creates the interstitial helper; onSetContentView
 * later builds the layout, picks the ad size and placement, then calls loadAndShowAd. Ads are
 * loaded or shown only when the "adsfree" item is not purchased, canShowAds() is true and
 * adsHidden is exactly false. Code on other threads changes ad visibility through
 * showAdsOnUiThread and hideAdsOnUiThread, which post runnables to uiHandler.
 */
package com.lanlelin.cardgames.engine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import tiny.lib.billing.BillingManager;
import tiny.lib.billing.OnBillingStateChangedListener;
import tiny.lib.misc.utils.ResourceUtils;
import unnamed.LayeredScene;
import unnamed.ConfigPrefs;
import unnamed.GameCamera;
import unnamed.GameFont;
import unnamed.InterstitialAdHelper;
import unnamed.Log;
import unnamed.Orientation;
import unnamed.Services;

public abstract class ExEngineActivity extends BaseGameActivity {
	
	/**
	 * Logical camera size in pixels; the shown subclasses overwrite both with 480x720 in
	 * onLoadEngine before building the camera.
	 */
	protected int cameraWidth = 720;
	protected int cameraHeight = 480;
	
	protected GameCamera camera;
	
	protected GameFont font;
	protected LayeredScene scene;
	
	/**
	 * Used by the shown subclasses as the font size when they create their fonts.
	 */
	protected float bottomBarHeight = 48f;
	protected Orientation screenOrientation;
	protected boolean isTablet;
	
	protected DisplayMetrics displayMetrics;
	protected float screenDensity;

	/**
	 * Package-level bridges that let other classes in this package call the private hideAdView and
	 * loadAndShowAd.
	 */
	static void callHideAdView(ExEngineActivity activity) {
		activity.hideAdView();
	}

	static void callLoadAndShowAd(ExEngineActivity activity) {
		activity.loadAndShowAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// billingListener is already non-null here because field initializers run during
		// construction, before onCreate; onDestroy removes it again.
		BillingManager.addListener(billingListener);
		BillingManager.start();
		
		ConfigPrefs prefs = ConfigPrefs.getPreferences();
		
		adsEnabled = prefs.getBoolean(StringIds.adsEnabledKey, BoolIds.adsEnabledDefault);
		prefs.clearBoolean(StringIds.adsEnabledKey);
		
		// Each refresh interval starts from the built-in integer resource and is overridden when a
		// resource with the given name resolves to a positive id.
		adsRefreshSeconds = getResources().getInteger(IntegerIds.adsRefresh);
		int resId = ResourceUtils.getIdentifier(this, "integer", "ads_refresh");
		if (resId > 0) {
			adsRefreshSeconds = getResources().getInteger(resId);
		}
		
		interstitialRefreshSeconds = getResources().getInteger(IntegerIds.interstitialRefresh);
		resId = ResourceUtils.getIdentifier(this, "integer", "ads_interstial_refresh");
		if (resId > 0) {
			interstitialRefreshSeconds = getResources().getInteger(resId);
		}
		
		// Must exist before loadInterstitialAd or showInterstitialAd is called; GlobalMainActivity
		// relies on this by calling loadInterstitialAd only after super.onCreate.
		interstitialAds = new InterstitialAdHelper();
		
	}
	
	private InterstitialAdHelper interstitialAds;
	protected float adsRefreshSeconds;
	protected float interstitialRefreshSeconds;
	
	/**
	 * Requests an interstitial with Services.settings.getInterstitialUid() only when ads are not
	 * purchased away, canShowAds() allows them and adsHidden is exactly false; a null adsHidden
	 * blocks the request just as true does.
	 */
	protected final void loadInterstitialAd()
	{
		if (!BillingManager.isPurchased("adsfree"))
		{
			if (canShowAds() && adsHidden != null && !adsHidden)
			{
				interstitialAds.loadAd(Services.settings.getInterstitialUid(), this);
			}
		}
	}
	
	/**
	 * Shows the interstitial under the same three conditions as loadInterstitialAd.
	 */
	protected final void showInterstitialAd()
	{
		if (!BillingManager.isPurchased("adsfree"))
		{
			if (canShowAds() && adsHidden != null && !adsHidden)
			{
				interstitialAds.showAd();
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Requires adView to have been created by onSetContentView. A purchase hides the banner; a
		// banner marked hidden but still visible is hidden again; in every other case the ad view
		// is resumed.
		if (BillingManager.isPurchased("adsfree")) {
			hideAdView();
		} else if (adsHidden != null && adsHidden && adView.getVisibility() == View.VISIBLE)
			hideAdView();
		else
		{
			adView.resume();
		}
	}

	
	@Override
	protected void onPause()
	{
		// The ad view is paused before the engine's own pause in super.onPause; like onResume,
		// this expects adView to exist.
		adView.pause();
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		
		// The null checks let this run even if onSetContentView never created adView.
		if (billingListener != null)
			BillingManager.removeListener(billingListener);
		if (adView != null)
			adView.destroy();

		super.onDestroy();
	}
	
	/**
	 * Makes the banner visible and issues a fresh AdRequest on every call, so repeated calls
	 * reload the ad; with a purchase the call becomes hideAdView instead.
	 */
	private void loadAndShowAd()
	{
		if (BillingManager.isPurchased("adsfree")) {
			hideAdView();
		} else {
			// Besides the purchase check, this needs canShowAds(), adsHidden exactly false and an
			// existing adView.
			if (canShowAds() && adsHidden != null && !adsHidden && adView != null) {
					
				Log.debug("showAds ads call below");
				
				adView.setVisibility(View.VISIBLE);
				adView.setEnabled(true);
				
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				
				adView.resume();
			}
		}
	}
	
	/**
	 * Makes the banner invisible while its layout space is kept, because INVISIBLE is used rather
	 * than GONE, then disables and pauses it; a null adView is ignored.
	 */
	private void hideAdView()
	{
		if (adView != null)
		{
			adView.setVisibility(View.INVISIBLE);
			adView.setEnabled(false);
			adView.pause();
		}
	}
	
	/**
	 * Both methods post prebuilt runnables to uiHandler, which is created while the activity is
	 * constructed, so they can be called from threads other than the main one.
	 */
	protected final void hideAdsOnUiThread() {
		uiHandler.post(hideAdsRunnable);
	}

	protected final void showAdsOnUiThread() {
		uiHandler.post(showAdsRunnable);
	}
	
	protected boolean adsEnabled;
	
	/**
	 * Subclasses return false to suppress banner loading and interstitials; GlobalLoadActivity
	 * does so.
	 */
	protected boolean canShowAds()
	{
		return true;
	}
	
	@Override
	protected final void onSetContentView() {
		
        // Screen metrics are read first because the tablet ad-size choice below compares ad sizes
        // against widthPixels and heightPixels.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenDensity = displayMetrics.density;
        
        RelativeLayout layout = new RelativeLayout(this);
        
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        
        AdSize adSize = AdSize.BANNER;
        
        // isTablet starts from a boolean resource and may be cleared below when no ad size fits;
        // subclasses see the final value.
        isTablet = getResources().getBoolean(BoolIds.isTablet);
        String adsType = getResources().getString(StringIds.tabletTest);
        
        Log.debug("TabletTest: " + adsType);
        Log.debug("isTablet: " + isTablet);
        
        // Tablets in portrait get SMART_BANNER; tablets in landscape try LEADERBOARD, then BANNER,
        // against a box 60% of the screen width by the full height. Example: at 1280x800 the limit
        // is 768 wide, so the 728x90 LEADERBOARD fits; at 1000x600 the limit is 600, so the choice
        // falls to the 320x50 BANNER.
        if (isTablet) {
        	
        		if (Services.settings.getOrientation() == Orientation.PORTRAIT)
        		{
        			adSize = AdSize.SMART_BANNER;
        		} else {
            	
            	Log.debug("LEADERBOARD w=%d h=%d", AdSize.LEADERBOARD.getWidth(), AdSize.LEADERBOARD.getHeight());
            	Log.debug("BANNER w=%d h=%d", AdSize.BANNER.getWidth(), AdSize.BANNER.getHeight());
            	
            	Log.debug("density " + screenDensity);
            	// The ad may take at most 60% of the screen width
            	float width = displayMetrics.widthPixels * 0.6f;
            	float height = displayMetrics.heightPixels;
            	if (AdSize.LEADERBOARD.getWidth() < width && AdSize.LEADERBOARD.getHeight() < height) {
            		adSize = AdSize.LEADERBOARD;
            		Log.debug("Selected ads LEADERBOARD");
            	} else if (AdSize.BANNER.getWidth() < width && AdSize.BANNER.getHeight() < height) {
            		adSize = AdSize.BANNER;
            		Log.debug("Selected ads BANNER");
            	} else {
            		// When neither size fits, the device is treated as a phone, so the phone
            		// layout below is used, with adSize still BANNER from its initial value.
            		isTablet = false;
            	}
        		}
        }
        
        adView = new AdView(this);
        adView.setAdUnitId(getAdUnitId());
        adView.setAdSize(adSize);
        adView.setAdListener(adListener);
        adView.setId(ViewIds.adView);
        adView.refreshDrawableState();
        
        // Without a purchase the banner is made visible here; with one, the loadAndShowAd call at
        // the end hides it.
        if (!BillingManager.isPurchased("adsfree"))
        		adView.setVisibility(View.VISIBLE);
        
        RelativeLayout.LayoutParams adLayoutParams;
        
        // Phones, and tablets that fell back, get a full-width banner. In landscape it is anchored
        // right, at the top or bottom per isAdAtTop(), with a 22-pixel left margin and, at the
        // bottom, a -51 top margin; in portrait it is pinned to the top.
        if (!isTablet)
        {
	        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        
	        if (Services.settings.getOrientation() == Orientation.LANDSCAPE)
	        {
	        		int xShift = 22;
	        		int yShift = -51;
	        		
	        		if (isAdAtTop()) {
	        			bannerLayoutParams.setMargins(xShift, 0, 0, 0);
	        			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        		} else {
	        			bannerLayoutParams.setMargins(xShift, yShift, 0, 0);
	        			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        		}
		        
	        }
	        else
	        {
	        		bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        }
	        
	        adLayoutParams = bannerLayoutParams;
	        
        } else {
        	
        		// Tablets in landscape use a wrap-content ad anchored right, at the top or bottom
        		// per isAdAtTop(); in portrait a full-width ad is pinned to the top.
        		if (Services.settings.getOrientation() == Orientation.LANDSCAPE)
            {
        			adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        			if (isAdAtTop()) {
            			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        			} else {
            			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            			adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        			}
        			int xShift = 0;
        			int yShift = 0;
        			adView.setPadding(xShift, yShift, 0, 0);
            }
            else
            {
            		adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
        }
        
        this.renderSurfaceView = new RenderSurfaceView(this);
		
        this.renderSurfaceView.setRenderer(this.engine);
		
        // The render surface's layout params come from BaseGameActivity rather than being built
        // here.
        RelativeLayout.LayoutParams glLayoutParams = new RelativeLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
        
        adView.setBackgroundColor(Color.TRANSPARENT);
		// The ad view is added after the render surface, so it is drawn over the game; its
		// transparent background lets the game show around the banner.
		layout.addView(renderSurfaceView, glLayoutParams);
        layout.addView(adView, adLayoutParams);
        
		setContentView(layout, contentLayoutParams);
        
		// Called after setContentView, so adView exists and is attached before the first ad
		// request.
		loadAndShowAd();
	}
	
	protected String getAdUnitId()
	{
		return Services.settings.getUid();
	}
	
	/**
	 * Only affects landscape layouts in onSetContentView; portrait banners are pinned to the top
	 * either way.
	 */
	protected boolean isAdAtTop()
	{
		return false;
	}
	
	/**
	 * This getter and the three below share one pattern: a named resource found at a positive id
	 * overrides the built-in default id.
	 */
	protected final String getFontName()
	{
		int resId = ResourceUtils.getIdentifier(this, "string", "font_name");
		if (resId > 0)
        {
        	    	return this.getResources().getString(resId);
        }
		else
		{
		
			return this.getResources().getString(StringIds.fontName);
		}
	}
	
	protected final int getMenuSelectedColor()
	{
		int resId = ResourceUtils.getIdentifier(this, "color", "color_menu_selected");
		if (resId > 0)
        {
			return this.getResources().getColor(resId);
        }
        return this.getResources().getColor(ColorIds.menuSelected);
	}
	
	protected final int getMenuUnselectedColor()
	{
		int resId = ResourceUtils.getIdentifier(this, "color", "color_menu_unselected");
		if (resId > 0)
        {
        	    	return this.getResources().getColor(resId);
        }
		return this.getResources().getColor(ColorIds.menuUnselected);
	}
	
	protected final String getBackgroundName()
	{
		int resId = ResourceUtils.getIdentifier(this, "string", "bg_name");
		if (resId > 0)
        {
        	    	return this.getResources().getString(resId);
        }
        return this.getResources().getString(StringIds.backgroundName);
	}
	
	/**
	 * Created during construction, so runnables posted to it run on the thread that built the
	 * activity.
	 */
	final Handler uiHandler = new Handler();
	
	private final OnBillingStateChangedListener billingListener = new BillingStateChecker(this, this);
	
	final Runnable showAdsRunnable = new ShowAdsRunnable(this);
	final Runnable hideAdsRunnable = new HideAdsRunnable(this);
	
	private final AdListener adListener = new AdViewListener(this);
	
	AdView adView;
	/**
	 * Boxed, so three states are possible; only false permits ads, and null blocks them as true
	 * does.
	 */
	Boolean adsHidden = false;
}
