package unnamed;

/**
 * Application wide settings holder.
 */
public interface AppSettings
{
	/**
	 * Return application orientation.
	 */
	Orientation getOrientation();

	/**
	 * Return app info.
	 */
	AppInfo getAppInfo();

	/**
	 * @return application uid.
	 */
	String getUid();

	/**
	 * @return interstitial id.
	 */
	String getInterstitialUid();
}
