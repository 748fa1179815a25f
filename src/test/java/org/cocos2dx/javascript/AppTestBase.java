/*
 * Shared Robolectric setup for the bridge tests: before each test it launches the app's launcher
 * activity through its lifecycle. The static helpers read back what the app and the stubs wrote to
 * ShadowLog, wait for lines logged from background threads, and press dialog buttons. Scripts sent
 * to the engine are read from the bridge stub's log tag.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a device does: the application from the manifest, then its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Intent launcher;
    protected AppActivity activity;

    @Before
    public void startApp() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher comes from the package manager rather than naming AppActivity, so StartTest
        // can check which activity the manifest really launches.
        launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // setup() runs create, start, postCreate, resume and visible, so AppActivity.onCreate, and
        // with it the DeviceUuidFactory hookup, has run before each test body.
        activity = Robolectric.buildActivity(AppActivity.class, launcher).setup().get();
    }

    /** What the engine stand-in was given to run, in order. */
    protected static List<String> scripts() {
        return messages(Cocos2dxJavascriptJavaBridge.TAG);
    }

    protected static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        // Entries come back in the order they were logged, so index 0 is the first script the
        // engine received.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** Waits up to ten seconds for a log line of the tag that starts with the prefix. */
    protected static ShadowLog.LogItem awaitLog(String tag, String prefix) throws InterruptedException {
        // 200 passes with 50 ms sleeps make the ten-second limit. Each pass rescans the tag's
        // whole log, so a line logged before the call is found at once.
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.startsWith(prefix)) {
                    return item;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no log " + tag + ": " + prefix + "... in " + messages(tag));
    }

    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The button's listener and the dismiss are delivered as messages to the main looper.
        // Idling it runs them before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
