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
	 * Storage service.
	 */
	public static GameStateManager storage;

	/**
	 * Activity provider.
	 */
	public static ActivityProvider2 activities;
}
