// Stand-in for the Cocos2d-x engine's activity: the engine is not here, so the game view is an
// empty FrameLayout and runOnGLThread runs its task on the UI thread, there being no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /**
     * Cocos2d-x itself queues the task onto its GL render thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
