/*
 * Forwards error messages to Android's Log.e under the given tag.
 */
package cn.com.calneren.utils;

import android.util.Log;

public class ILog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
