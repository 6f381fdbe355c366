/*
 * Shows short toasts with a custom layout near the bottom of the screen, tied to the activity
 * AppManager reports as current. Plain and error messages share one cached Toast. It is built
 * lazily on the application context, and each call updates its text and its checked and enabled
 * flags. showNew instead builds a fresh toast on the current activity.
 */
package cn.com.calneren.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.com.calneren.base.AppManager;
import cn.com.calneren.base.R;

public class TN {

    /**
     * Stays null until show first gets past its checks; after that it is reused, so later messages
     * update the same toast.
     */
    private static @Nullable Toast sToast = null;

    public static void show(@StringRes int tipId) {
        Activity currentActivity = AppManager.getInstance().current();
        if (null == currentActivity) return;
        show(currentActivity.getString(tipId));
    }

    public static void show(String tip) {
        show(tip, false, false);
    }

    public static void show(final String tip, final boolean checked, final boolean enable) {
        // Calls from other threads are logged and dropped, not posted to the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ILog.e("T", "T is not show on MainThread");
            return;
        }
        // Null or empty text shows nothing and does not create the cached toast.
        if (TextUtils.isEmpty(tip)) return;
        Activity currentActivity = AppManager.getInstance().current();
        if (null == currentActivity) return;
        // Built once on the application context and reused for every later message.
        if (null == sToast) {
            Context context = currentActivity.getApplicationContext();
            sToast = Toast.makeText(context, tip, Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(context).inflate(R.layout.view_t_default, null);
            TextView toast_custom_tv = view.findViewById(R.id.toast_custom_tv);
            toast_custom_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            sToast.setView(view);
            // Pins the toast to the bottom, raised by 240dp converted to pixels.
            sToast.setGravity(Gravity.BOTTOM, 0, DeviceUtils.dp2px(240));
        }
        // getView can return null; then the toast is shown without updating its text.
        View view = sToast.getView();
        if (null != view) {
            // Read as a CheckedTextView so the flags can carry state: showError passes
            // checked=true and enabled=false, while plain show passes false for both.
            CheckedTextView toast_custom_tv = view.findViewById(R.id.toast_custom_tv);
            toast_custom_tv.setText(tip);
            toast_custom_tv.setEnabled(enable);
            toast_custom_tv.setChecked(checked);
        }
        sToast.show();
    }

    /**
     * Does not check the thread or empty text, and never touches the cached toast.
     */
    public static void showNew(String tip) {
        Activity currentActivity = AppManager.getInstance().current();
        if (null == currentActivity) return;
        Toast toast = Toast.makeText(currentActivity, tip, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(currentActivity).inflate(R.layout.view_t_default, null);
        TextView toast_custom_tv = view.findViewById(R.id.toast_custom_tv);
        toast_custom_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toast_custom_tv.setText(tip);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM, 0, DeviceUtils.dp2px(240));
        toast.show();
    }

    /**
     * The string is resolved through the current activity; if there is none, nothing is shown.
     */
    public static void showError(@StringRes int tipId) {
        Activity currentActivity = AppManager.getInstance().current();
        if (null == currentActivity) return;
        showError(currentActivity.getString(tipId));
    }

    public static void showError(final String tip) {
        show(tip, true, false);
    }
}
