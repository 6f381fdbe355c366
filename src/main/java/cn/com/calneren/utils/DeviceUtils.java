/*
 * Converts dp to pixels with system density, rounded to nearest.
 */
package cn.com.calneren.utils;

import android.content.res.Resources;

public class DeviceUtils {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
