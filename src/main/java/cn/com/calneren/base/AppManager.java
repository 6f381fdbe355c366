/*
 * Keeps the live activities in one shared list ordered by recency. Create, start and resume move
 * an activity to the end, and destroy removes it. Pause and stop change nothing, so a paused or
 * stopped activity can still be current. current() returns the last entry, or null when the list
 * is empty.
 */
package cn.com.calneren.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, the one most recently created, started or resumed last.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return sInstance;
    }

    public void onCreate(Activity activity) {
        toFront(activity);
    }

    public void onStart(Activity activity) {
        toFront(activity);
    }

    public void onResume(Activity activity) {
        toFront(activity);
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        mActivities.remove(activity);
    }

    public @Nullable Activity current() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Removing before adding keeps each activity in the list once, so a repeat call only moves it
     * to the end.
     */
    private void toFront(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }
}
