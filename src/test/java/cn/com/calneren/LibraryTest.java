/*
 * Checks the library's behaviour under Robolectric: activity tracking through real lifecycle
 * calls, shared and separate toasts, the cases where a tip is not shown, per-token debouncing on
 * the main looper, and uuid stability.
 */
package cn.com.calneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.CheckedTextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.calneren.base.AppManager;
import cn.com.calneren.base.BaseApplication;
import cn.com.calneren.base.R;
import cn.com.calneren.buffer.Buffer;
import cn.com.calneren.buffer.BufferStream;
import cn.com.calneren.utils.SecretUtils;
import cn.com.calneren.utils.TN;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private final AppManager manager = AppManager.getInstance();

    private static ActivityController<Activity> start() {
        return Robolectric.buildActivity(Activity.class).setup();
    }

    private static CheckedTextView latestText() {
        return ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_tv);
    }

    @Test
    public void baseApplicationTracksTheCurrentActivityThroughItsLifecycle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // Pausing does not touch AppManager's list, so a paused activity stays current.
        ActivityController<Activity> a = start().pause();
        assertSame(a.get(), manager.current());
        ActivityController<Activity> b = start();
        // Stopping either activity leaves the order as it was, so b, set up last, is still
        // current.
        a.stop();
        b.pause().stop();
        assertSame(b.get(), manager.current());
        // Starting and resuming a again moves it to the end of the list, ahead of b.
        a.start().resume();
        assertSame(a.get(), manager.current());
        // Destroying b removes it from the list, and a, which is left, is current.
        b.destroy();
        assertSame(a.get(), manager.current());
        // Once a is destroyed the list is empty, so current() returns null.
        a.pause().stop().destroy();
        assertNull(manager.current());
    }

    @Test
    public void showAndShowErrorShareOneToastAndShowNewMakesItsOwn() {
        ActivityController<Activity> a = start();
        TN.show("saved");
        Toast shared = ShadowToast.getLatestToast();
        CheckedTextView tv = latestText();
        assertEquals("saved, false", tv.getText() + ", " + tv.isChecked());
        // The toast view is built on the application context, not the activity's.
        assertSame(a.get().getApplication(), tv.getContext());

        // showError reuses the same toast and TextView. It replaces the text with the resource
        // string and sets the checked flag.
        TN.showError(android.R.string.cancel);
        assertSame(shared, ShadowToast.getLatestToast());
        assertEquals("Cancel, true", tv.getText() + ", " + tv.isChecked());

        TN.showNew("fresh");
        assertNotSame(shared, ShadowToast.getLatestToast());
        assertEquals("fresh", latestText().getText().toString());
        a.pause().stop().destroy();
    }

    @Test
    public void emptyTipNoActivityAndOtherThreadsShowNothing() throws InterruptedException {
        ActivityController<Activity> a = start();
        // An empty tip and a call from a thread other than the main one are both expected to show
        // no toast. The test also expects an error-level entry as the first log under tag "T".
        TN.show("");
        Thread other = new Thread(() -> TN.show("late"));
        other.start();
        other.join();
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("T").get(0).type);
        a.pause().stop().destroy();
        // With every activity destroyed, no current activity is left, so neither show nor showNew
        // displays anything. The count of zero also covers the empty tip and the call from the
        // other thread.
        TN.show("nobody");
        TN.showNew("nobody");
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void doItRunsOnlyTheLastCallPerTokenAfterItsDelay() {
        List<String> ran = new ArrayList<>();
        // A null stream is passed in, and the test only requires that nothing is thrown.
        Buffer.doIt(null);
        for (String call : new String[] {"a1", "a2", "b1", "a3", "_now"}) {
            // An underscore prefix gives a null token, which runs at once. The others share the
            // 'a' or 'b' Character token.
            Buffer.doIt(new BufferStream(call.charAt(0) == '_' ? null : call.charAt(0), 100) {
                @Override
                public void run() {
                    ran.add(call);
                }
            });
        }
        // Before the looper moves forward, only the null-token call has run.
        assertEquals(List.of("_now"), ran);
        // At 99 ms the 100 ms delay has not passed, so nothing more runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(List.of("_now"), ran);
        // At 100 ms only the last call per token runs, in the order it was posted: b1 before a3.
        // a1 and a2 were replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("_now", "b1", "a3"), ran);
    }

    /**
     * The same input must give the same uuid, and two different inputs must give different ones.
     */
    @Test
    public void uuidIsStablePerInput() {
        assertEquals(SecretUtils.uuid("a"), SecretUtils.uuid("a"));
        assertNotEquals(SecretUtils.uuid("a"), SecretUtils.uuid("b"));
    }
}
