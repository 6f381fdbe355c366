/*
 * Relays each activity's create, start, resume, pause, stop and destroy events to the shared
 * AppManager singleton, one call per event, in the order the framework delivers them. The
 * saved-state bundle is not passed along.
 */
package cn.com.calneren.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards activity lifecycle events to {@link AppManager}.
 */
public class DefaultActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Only the activity is handed on, so AppManager cannot tell a fresh start from one restored
     * out of a bundle.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        AppManager.getInstance().onCreate(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppManager.getInstance().onStart(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppManager.getInstance().onResume(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppManager.getInstance().onPause(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppManager.getInstance().onStop(activity);
    }

    /**
     * Left empty on purpose, so AppManager receives no event when an activity saves its state.
     */
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // This is the last event for an activity.
        AppManager.getInstance().onDestroy(activity);
    }
}
