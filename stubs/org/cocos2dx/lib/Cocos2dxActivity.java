// Stand-in for the Cocos2d-x engine's activity: no GL view and no native library; a thread of its own stands for
// the engine's GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxActivity extends Activity {

    private Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HandlerThread glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    /**
     * Cocos2d-x queues the task on its GL view's renderer instead.
     */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
