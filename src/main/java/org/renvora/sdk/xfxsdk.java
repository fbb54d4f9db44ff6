/*
 * Public entry point for the SDK. init stores the activity, ad implementation, callback and mode
 * in _xfxsdk. It then optionally pre-initializes Umeng and launches PrivacyMainActivity.
 */
package org.renvora.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;

import org.renvora.sdk.Ads.AdInterface;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.privacy.PrivacyMainActivity;

public class xfxsdk {
    /**
     * The cast throws ClassCastException if init received a Context that is not a GameActivity.
     */
    public static GameActivity getContext() {
        return (GameActivity)_xfxsdk.main_activity;
    }

    public static void init(Context context, boolean productMode, AdInterface ad, XfxCallback callback){
        _xfxsdk.main_activity = context;
        _xfxsdk.initCallback = callback;
        _xfxsdk.showPrivacy = productMode;
        _xfxsdk.ad = ad;

        // main_activity is assigned above first, because getMetaData reads it.
        String umengId = SdkHelper.getMetaData("umengid");
        // Umeng pre-initialization is skipped when the "umengid" meta-data key is missing or
        // empty.
        if (umengId != null && !umengId.equals("")) {
            // 友盟预初始化
            UMConfigure.preInit(context,umengId, SdkHelper.JS_getPF());
        }

        _xfxsdk.main_activity.startActivity(new Intent(_xfxsdk.main_activity, PrivacyMainActivity.class));
    }

    public static void setOrientation( int orientation) {
        _xfxsdk.SCREEN_ORIENTATION = orientation;
    }

    public static void disablePermission(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously, so the value is stored before this method returns.
        editor.putString("power", "1");
        editor.commit();
    }
}
