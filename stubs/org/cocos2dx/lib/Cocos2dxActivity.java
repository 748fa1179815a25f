// Stand-in for the Cocos2d-x engine's activity (the engine is not on any registry here).
// It keeps the running activity for getContext() and runs GL-thread tasks at once: there is no GL.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the runnable for its GL thread.
        runnable.run();
    }
}
