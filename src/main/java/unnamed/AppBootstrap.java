package unnamed;

import android.content.Context;

/**
 * Main class for bootstrapping application.
 * 
 * Sets up application config and activity provider.
 */
public abstract class AppBootstrap
{
	/**
	 * Initialize bootstrapper.
	 * 
	 * @param context (activity/receiver/service/application)
	 */
	public static void initialize(Context context) {
		// Must run before anything reads Services.settings or Services.activities.
		// Services.game is not set here.
		Services.settings = new AppConfig(context);
        Services.activities = new ActivityProvider(context);
	}
}
