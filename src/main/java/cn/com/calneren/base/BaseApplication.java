/*
 * Application subclass that registers a callback at startup which passes activity lifecycle events
 * on to AppManager.
 */
package cn.com.calneren.base;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new DefaultActivityLifeCallback());
    }
}
