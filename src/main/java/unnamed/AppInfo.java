package unnamed;

import com.lanlelin.cardgames.engine.MoreAppsActivity;

/**
 * Defines basic info about application.
 */
public abstract class AppInfo {

	/**
	 * More apps URL.
	 */
	String moreAppsUrl = MoreAppsActivity.moreAppsUrl;
	
	/**
	 * @return the application name.
	 */
	public abstract String getAppName();
}
