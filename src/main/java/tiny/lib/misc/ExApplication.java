package tiny.lib.misc;

import android.app.Application;

/**
 * Base application: makes the context reachable through App.getContext() before any activity.
 */
public class ExApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        App.context = this;
    }
}
