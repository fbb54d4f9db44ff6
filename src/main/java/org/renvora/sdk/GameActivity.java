/*
 * Exposes the Cocos2d-x activity's root FrameLayout so SDK code can attach overlay views.
 */
package org.renvora.sdk;

import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
    public FrameLayout getLayout() {
        return mFrameLayout;
    }
}
