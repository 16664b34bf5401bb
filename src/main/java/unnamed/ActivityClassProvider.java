package unnamed;

/**
 * Provides activity classes.
 */
public interface ActivityClassProvider
{
	/**
	 * Get game activity.
	 */
	Class getGameActivity();

	/**
	 * Get settings activity.
	 */
	Class getSettingsActivity();

	/**
	 * Get more apps activity.
	 */
	Class getMoreAppsActivity();

	/**
	 * Get help activity.
	 */
	Class getHelpActivity();

	/**
	 * Get Load activity.
	 */
	Class getLoadActivity();
}
