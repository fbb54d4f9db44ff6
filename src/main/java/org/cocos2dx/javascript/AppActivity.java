/*
 * Game entry activity: once the base onCreate has run, it passes itself, true and Ad.getInst() to
 * xfxsdk.init. The callback only logs the init-complete line, which StartTest expects exactly once
 * after a full start.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import org.renvora.sdk.GameActivity;
import org.renvora.sdk.XfxCallback;
import org.renvora.sdk.xfxsdk;

public class AppActivity extends GameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xfxsdk.init(this, true, Ad.getInst(), new XfxCallback() {
            @Override
            public void run() {
                Log.v("xfxsdk", "SDK初始化完成");
            }
        });
    }
}
