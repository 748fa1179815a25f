/*
 * The app's launcher activity, which links Java to the game's script. onCreate runs the engine
 * base class's setup first and then hands this activity to DeviceUuidFactory. runJavascript passes
 * a script string to the engine on the engine's GL thread. testHttpToLoginServer fetches a URL on
 * a thread of its own and logs the status and body, and no failure reaches its caller.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the script bridge to this activity: every static call of DeviceUuidFactory uses it.
        new DeviceUuidFactory().init(this);
    }

    /**
     * The engine's script calls belong on its GL thread, so evalString is posted there with
     * runOnGLThread instead of running on the caller's thread. js is final so that the Runnable
     * can capture it.
     */
    public void runJavascript(final String js) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /** Requests the login server's address off the main thread and logs its answer. */
    public void testHttpToLoginServer(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A malformed address such as "not a url" throws MalformedURLException right
                    // here. Any I/O failure after this point also lands in the catch, which only
                    // logs.
                    HttpURLConnection conn = (HttpURLConnection) new URL(data).openConnection();
                    int code = conn.getResponseCode();
                    // For a status of 400 or more, getInputStream throws and the body sits on the
                    // error stream. getErrorStream can return null when there is no body, hence
                    // the null check below.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        // Copies 4096-byte chunks until read returns -1 at the end of the stream.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                        in.close();
                    }
                    conn.disconnect();
                    // The body is decoded as UTF-8 whatever charset the server names. A 200 with
                    // body "welcome" logs "login server 200: welcome".
                    Log.d(TAG, "login server " + code + ": " + body.toString("UTF-8"));
                } catch (Exception e) {
                    Log.e(TAG, "login server request failed: " + data, e);
                }
            }
        }).start();
    }
}
