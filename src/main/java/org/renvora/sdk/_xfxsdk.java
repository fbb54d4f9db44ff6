/*
 * Shared static state for the SDK: the activity, the ad implementation, the init callback, the one
 * web view, and its host layout. initSuccess completes setup by adding a full-screen web view host
 * to the GameActivity. It then initializes ads and finally runs the callback.
 */
package org.renvora.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.renvora.sdk.Ads.AdInterface;

public class _xfxsdk {
    /**
     * Set by xfxsdk.init. Several methods cast it to GameActivity or Cocos2dxActivity, so it must
     * be a GameActivity.
     */
    public static Context main_activity;
    public static XfxCallback initCallback;
    public static Boolean showPrivacy = false;
    public static AdInterface ad=null;
    public static WebView webView=null;
    public static FrameLayout webViewLayout=null;
    /**
     * Starts as portrait until xfxsdk.setOrientation replaces it.
     */
    public static int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static void initSuccess(){
        // The host layout is created before ad.init and the callback, so anything they trigger can
        // already open a web view.
        webViewLayout = new FrameLayout(main_activity);

        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);


        ((GameActivity)main_activity).getLayout().addView(webViewLayout, params);
        if (ad != null) {
            ad.init();
        }

        if (initCallback != null) {
            initCallback.run();
        }
    }
}
