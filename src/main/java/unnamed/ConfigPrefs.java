package unnamed;

import android.content.Context;

import tiny.lib.misc.App;
import tiny.lib.misc.utils.PrefsBase;
import tiny.lib.misc.utils.ResourceUtils;

public final class ConfigPrefs extends PrefsBase
{
	/**
	 * Preferences instance.
	 */
	private final static ConfigPrefs instance;

	static {
		// Loading the class calls App.getContext() right away, so the app context must exist
		// first. configName is assigned only after this instance is built.
		instance = new ConfigPrefs(App.getContext());
		/*
		 * Configuration name, named "configname", defaulting to the package name.
		 */
		configName = ResourceUtils.getString(App.getContext(), "configname",
				App.getContext().getApplicationContext().getPackageName());
	}

	/**
	 * Configuration name.
	 */
	public static final String configName;



	/**
	 * Get preferences instance.
	 */
	public static ConfigPrefs getPreferences() {
		return instance;
	}

	protected ConfigPrefs(Context context) {
		super(context);
	}



	/**
	 * The preferences are stored under the "configname" resource string, or under the package name
	 * if that resource is missing.
	 */
	@Override
	public final String getPreferencesName() {
		/*
		 * Return configuration name.
		 */
		return configName;
	}
}
