/*
 * Answers each ActivityClassProvider lookup with a fixed activity class: game, settings and load
 * screens come from the diamondsolitaire package, help and more-apps screens from the shared
 * engine package. AppBootstrap.initialize stores one in Services.activities, where callers look
 * the screens up.
 */
package unnamed;

import android.content.Context;

import com.lanlelin.cardgames.diamondsolitaire.GameActivity;
import com.lanlelin.cardgames.diamondsolitaire.LoadActivity;
import com.lanlelin.cardgames.diamondsolitaire.SettingsActivity;
import com.lanlelin.cardgames.engine.HelpActivity;
import com.lanlelin.cardgames.engine.MoreAppsActivity;

/**
 * Maps each ActivityClassProvider entry to this app's concrete activity class.
 */
public final class ActivityProvider implements ActivityClassProvider
{
	/**
	 * Activity context.
	 */
	private final Context context;



	/**
	 * ActivityProvider.
	 * 
	 * @param context
	 */
	ActivityProvider(Context context) {
		this.context = context;
	}



	/**
	 * Get game activity class.
	 */
	@Override
	public final Class getGameActivity() {
		// Returns a class literal, so every call yields the same object and nothing is created.
		return GameActivity.class;
	}

	@Override
	public final Class getSettingsActivity() {
		return SettingsActivity.class;
	}

	@Override
	public final Class getMoreAppsActivity() {
		return MoreAppsActivity.class;
	}

	@Override
	public final Class getHelpActivity() {
		return HelpActivity.class;
	}

	@Override
	public final Class getLoadActivity() {
		return LoadActivity.class;
	}
}
