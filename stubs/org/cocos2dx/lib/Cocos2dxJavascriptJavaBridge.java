// Stand-in for the Cocos2d-x JavaScript engine: it runs no script, it writes each one it is given
// to the log, so a run shows what the game's script receives.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        // Cocos2d-x evaluates the string natively.
        Log.i(TAG, value);
    }
}
