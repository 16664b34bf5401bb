/*
 * Supplies application settings: the name and ad ids come from the context's string resources, the
 * screen is fixed to portrait, and the object serves as its own AppInfo. AppBootstrap.initialize
 * stores one in Services.settings.
 */
package unnamed;

import android.content.Context;

import com.lanlelin.cardgames.diamondsolitaire.R;

public final class AppConfig extends AppInfo implements AppSettings
{
	/**
	 * Context.
	 */
	private final Context context;



	/**
	 * Create application info.
	 * 
	 * @param context (activity/service/application/receiver)
	 */
	public AppConfig(Context context) {
		this.context = context;
	}

	/**
	 * Return application name.
	 */
	@Override
	public final String getAppName()  {
		return context.getResources().getString(R.string.app_fullname);
	}

	/**
	 * Return application orientation.
	 */
	@Override
	public final Orientation getOrientation() {
		return Orientation.PORTRAIT;
	}

	/**
	 * Return app info.
	 */
	@Override
	public final AppInfo getAppInfo() {
		// AppConfig extends AppInfo, so one object serves as both settings and app info.
		return this;
	}

	/**
	 * Return app uid.
	 */
	@Override
	public final String getUid() {
		// Each call reads the resource again through the stored context; nothing is cached.
		return context.getResources().getString(R.string.uid);
	}
	
	@Override
	public final String getInterstitialUid() {
		return context.getResources().getString(R.string.interstial_uid);
	}
	
	
}
