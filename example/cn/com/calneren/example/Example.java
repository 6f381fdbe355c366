/*
 * Drives the library end to end under Robolectric: it starts an activity that implements
 * PERCaller, shows three toasts, debounces five delayed calls through Buffer, prints two uuids,
 * and hands a made-up permission result back to the activity. Each step prints its outcome to
 * standard output instead of asserting it.
 */
package cn.com.calneren.example;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.com.calneren.base.AppManager;
import cn.com.calneren.base.R;
import cn.com.calneren.base.result.PERCallback;
import cn.com.calneren.base.result.PERCaller;
import cn.com.calneren.buffer.Buffer;
import cn.com.calneren.buffer.BufferStream;
import cn.com.calneren.utils.SecretUtils;
import cn.com.calneren.utils.TN;

/**
 * An app using the library, started by Robolectric as Android would: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static class PermissionActivity extends Activity implements PERCaller {

        private PERCallback callback;

        @Override
        public void requestPermissions(PERCallback callback, String... permissions) {
            this.callback = callback;
            // This resolves to Activity's own requestPermissions(String[], int) overload, not back
            // to this method, and the fixed request code 1 is not checked when the result comes
            // back.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Because callback is set only in requestPermissions, a result must not arrive before
            // that call. LinkedHashMap keeps the request order, and a repeated permission name
            // keeps its last result.
            Map<String, Boolean> map = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                map.put(permissions[i], grantResults[i] == PERMISSION_GRANTED);
            }
            // all is true only when no entry is false, so an empty permission array reports true
            // with an empty map.
            callback.onResult(!map.containsValue(false), map);
        }
    }

    @Test
    public void run() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, the steps that make
        // AppManager treat it as current.
        print("current activity", AppManager.getInstance().current().getClass().getName());
        TN.show("Saved");
        printToast("TN.show");
        TN.showError("Failed");
        printToast("TN.showError");
        TN.showNew("Hello");
        printToast("TN.showNew");

        List<String> ran = new ArrayList<>();
        for (String call : new String[] {"a1", "a2", "a3", "b1", "now"}) {
            // Calls starting with 'a' or 'b' share a Character token, and "now" gets a null token.
            // LibraryTest expects a null token to run at once, and only the last call per token to
            // run after the delay.
            Buffer.doIt(new BufferStream(call.equals("now") ? null : call.charAt(0), 300) {
                @Override
                public void run() {
                    ran.add(call);
                }
            });
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        print("Buffer.doIt ran", ran);
        print("uuid", SecretUtils.uuid("ann") + " " + SecretUtils.uuid("bob"));

        activity.requestPermissions((all, map) -> print("PERCallback", all + " " + map), "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the request but delivers no answer, so the result is fed in by hand:
        // CAMERA granted and RECORD_AUDIO denied, which prints "false" with both entries.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
    }

    private static void printToast(String call) {
        // The toast uses a custom view, and its checked flag tells an error tip from a plain one.
        CheckedTextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_custom_tv);
        print(call, text.getText() + ", checked " + text.isChecked());
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
