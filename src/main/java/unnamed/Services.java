package unnamed;

/**
 * Services abstraction layer. Holds the application-wide service implementations.
 */
public abstract class Services
{
	/**
	 * Application settings service.
	 */
	public static AppSettings settings;

	/**
	 * Game state service.
	 */
	public static GameStateManager game;

	/**
	 * Activity provider.
	 */
	public static ActivityClassProvider activities;
}
