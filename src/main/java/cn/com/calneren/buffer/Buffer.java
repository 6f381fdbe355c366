/*
 * Debounces work on the main thread. A stream whose token is non-null replaces any pending post
 * with that token and runs after its delay. A stream with a null token runs at once on the calling
 * thread.
 */
package cn.com.calneren.buffer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Buffer {

    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void doIt(BufferStream stream) {
        if (null == stream) {
            return;
        }
        Object token = stream.get();
        if (token == null) {
            stream.run();
            return;
        }
        // Drops every pending post for this token, so only the latest stream runs.
        sHandler.removeCallbacksAndMessages(token);
        long delay = stream.delay;
        // Negative delays are clamped, so a delay of -50 posts at the current uptime.
        if (delay < 0) {
            delay = 0;
        }
        sHandler.postAtTime(stream, token, SystemClock.uptimeMillis() + delay);
    }

}
