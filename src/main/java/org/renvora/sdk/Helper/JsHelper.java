/*
 * SdkHelper.JS_openWebView registers this object in pages as "JsHelper", so page script can close
 * a native ad, show the bottom one, or close the web view itself.
 */
package org.renvora.sdk.Helper;

import android.webkit.JavascriptInterface;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.renvora.sdk.xfxsdk;

public class JsHelper {
    @JavascriptInterface
    public void closeNativeAd() {
        SdkHelper.JS_closeNativeAd();
    }

    @JavascriptInterface
    public void closeWebView() {
        SdkHelper.JS_closeWebView();
        // The web view is removed on the UI thread, and the script event is emitted separately on
        // the GL thread. The game script therefore hears 'closeWebView' without waiting for the
        // removal to finish.
        xfxsdk.getContext().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('closeWebView')");
            }
        });
    }

    @JavascriptInterface
    public void showNativeBottomAd() {
        SdkHelper.JS_showNativeBottomAd();
    }
}
