/*
 * Static bridge between the game script and Android. Request methods log and then forward to the
 * AdInterface stored in _xfxsdk.ad. Other methods read version, device and manifest meta-data
 * values, open or close one shared WebView, and save or share images. The native* methods push
 * results back into the script engine by evaluating JavaScript on the Cocos2d-x GL thread.
 * Everything reads shared static state in _xfxsdk, so xfxsdk.init must have set main_activity
 * first, and the web view methods also need the webViewLayout that _xfxsdk.initSuccess creates.
 */
package org.renvora.sdk.Helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.renvora.sdk.xfxsdk;

public class SdkHelper {

    public static String TAG = "xfxsdk";

    // 转义后可安全放入单引号包裹的 JS 字符串
    private static String escapeJs(String value) {
        // String.valueOf turns null into the text "null". Backslashes are doubled before quotes
        // are escaped so the backslashes added for quotes are not doubled again. For example,
        // a'b\c becomes a\'b\\c, and a line break becomes the two characters \n.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * The ad request methods do no null check, so they assume xfxsdk.init was given a non-null
     * AdInterface.
     */
    public static void JS_clickNativeAd() {
        Log.v(TAG, "点击原生广告");
        _xfxsdk.ad.clickNativeAd();
    }

    public static void JS_closeBannerAd() {
        Log.v(TAG,  "关闭banner");
        _xfxsdk.ad.closeBannerAd();
    }

    public static void JS_closeNativeAd() {
        Log.v(TAG, "关闭原生广告");
        _xfxsdk.ad.closeNativeAd();
    }

    /**
     * Views may only be changed on the UI thread. The view is detached from webViewLayout before
     * destroy. Nulling the field lets the next JS_openWebView build a fresh one, and a second
     * close call does nothing.
     */
    public static void JS_closeWebView() {
        ((Activity)_xfxsdk.main_activity).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (_xfxsdk.webView != null) {
                    _xfxsdk.webViewLayout.removeView(_xfxsdk.webView);
                    _xfxsdk.webView.destroy();
                    _xfxsdk.webView = null;
                }

            }
        });
    }

    public static void JS_createBannerAd() {
        Log.v(TAG,  "创建banner");
        _xfxsdk.ad.createBannerAd();
    }

    /**
     * info is only logged, because createNativeAd takes no arguments; the same holds for sdkId in
     * JS_createRewardAd.
     */
    public static void JS_createNativeAd(String info) {
        Log.v(TAG, "创建原生广告" + info);
        _xfxsdk.ad.createNativeAd();
    }

    public static void JS_createRewardAd(String sdkId) {
        Log.v(TAG,  "创建激励广告, " + sdkId);
        _xfxsdk.ad.createRewardAd();
    }

    /**
     * Returns the "adsupport" manifest meta-data value, which is null when the key is absent. It
     * returns "" only if the package lookup fails.
     */
    public static String JS_getAdSupport() {
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            return data.getString("adsupport");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null if the secure-settings lookup throws, instead of passing the exception on.
     */
    public static String JS_getAndroidId() {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(_xfxsdk.main_activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Starts as "" so a failed package lookup yields an empty string. A missing "pf" key still
     * yields null from getString.
     */
    public static String JS_getPF() {
        String pf = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            pf = data.getString("pf");
            Log.v(TAG, "PF = " + pf);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pf;
    }

    @SuppressLint("MissingPermission")
    public static String JS_getUniqueId() {
        return Settings.Secure.getString(_xfxsdk.main_activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // 获取版本号
    public static int JS_getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager packageManager = _xfxsdk.main_activity.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            // On API 28 and later, the long version code is cast to int, which keeps only its low
            // 32 bits: a code of 0x100000005 returns 5. If the lookup fails, 0 is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int)packInfo.getLongVersionCode();
            } else {
                versionCode = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

    // 获取版本名
    public static String JS_getVersionName() {
        // The result is "" when the lookup fails; versionName itself may be null if the manifest
        // sets none.
        String version = "";
        try {
            PackageManager packageManager = _xfxsdk.main_activity.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return version;
    }

    /**
     * Only logs the request; no AdInterface method is called.
     */
    public static void JS_loadRewardAd() {
        Log.v(TAG,  "加载激励广告");
    }

    /**
     * Only logs the plugin name; the result reaches the script later through nativeLoginCallback.
     */
    public static void JS_login(String plugin) {
        Log.v(TAG,  "Login === plugin " + plugin);
    }

    /**
     * Started from the GameActivity returned by xfxsdk.getContext, so main_activity must be that
     * activity.
     */
    public static void JS_openPrivacy() {
        Intent privacyIntent = new Intent(xfxsdk.getContext(), PrivacyPolicyActivity.class);
        xfxsdk.getContext().startActivity(privacyIntent);
    }

    /**
     * Builds the WebView only when none exists, so a second call while one is open is ignored,
     * even with a different url.
     */
    public static void JS_openWebView(String url) {
        Log.v(TAG,  "加载webview");
        ((Activity)_xfxsdk.main_activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_xfxsdk.webView == null) {
                    _xfxsdk.webView = new WebView(_xfxsdk.main_activity);
                    _xfxsdk.webView.setWebViewClient(new WebViewClient());

                    WebSettings webSettings = _xfxsdk.webView.getSettings();
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setDatabaseEnabled(true);
                    webSettings.setAllowFileAccess(true);
                    webSettings.setAllowUniversalAccessFromFileURLs(false);
                    webSettings.setJavaScriptEnabled(true);

                    // The view must be attached to webViewLayout, which only exists after
                    // _xfxsdk.initSuccess has run.
                    _xfxsdk.webViewLayout.addView(_xfxsdk.webView);
                    // The bridge is registered before loadUrl so that the first page loaded
                    // already sees the JsHelper object.
                    _xfxsdk.webView.addJavascriptInterface( new JsHelper(),"JsHelper");

                    _xfxsdk.webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Parses detail as a JSON object and copies each top-level key and value into a map. Malformed
     * JSON throws JSONException, which is caught and only printed. id takes no part in the result.
     */
    public static void JS_postEvent(String id, String detail) {
        Log.v("XFXGame_MKHelper", "JS_postEvent");
        try {
            JSONObject json = new JSONObject(detail);
            Map<String, Object> data = new HashMap<>();

            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, json.get(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void JS_saveToAlbum(final String path, final String desc) {
        Log.v(TAG, path);
        Log.v(TAG, desc);
        // path is treated as a directory and desc as both the file name inside it and the image
        // description. For example, "/sdcard/shots" with "a.png" gives "/sdcard/shots/a.png".
        File imageFile = new File(path, desc);
        String fileName = imageFile.getAbsolutePath();
        try {
            // If the file is missing, the exception is only printed, and the scanner broadcast
            // below is still sent.
            MediaStore.Images.Media.insertImage(_xfxsdk.main_activity.getContentResolver(), fileName, desc, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the file's location so gallery apps can list it.
        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imageFile);
        intent.setData(uri);
        _xfxsdk.main_activity.sendBroadcast(intent);
    }

    public static void JS_shareImage(final String fileName) {
        final File file = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(_xfxsdk.main_activity, _xfxsdk.main_activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Checks the plain send intent rather than the chooser. If no installed app accepts an
        // image share, nothing is started and no error is reported.
        if (intent.resolveActivity(_xfxsdk.main_activity.getPackageManager()) != null) {
            _xfxsdk.main_activity.startActivity(chooser);
        }
    }

    public static void JS_showBannerAd() {
        Log.v(TAG,  "显示banner");
        _xfxsdk.ad.showBannerAd();
    }

    public static void JS_showInterstitialAd() {
        Log.v(TAG,  "显示插屏");
        _xfxsdk.ad.showInterstitialAd();
    }

    public static void JS_showNativeAd() {
        Log.v(TAG,  "显示原生中间广告");
        _xfxsdk.ad.showNativeAd();
    }



    public static void JS_showNativeBottomAd() {
        Log.v(TAG, "显示原生底部广告");
        _xfxsdk.ad.showNativeBottomAd();
    }

    public static void JS_showNativeTopAd() {
        Log.v(TAG, "显示原生顶部广告");
        _xfxsdk.ad.showNativeTopAd();
    }

    public static void JS_showRewardAd() {
        Log.v(TAG,  "显示激励广告");
        _xfxsdk.ad.showRewardAd();
    }

    /**
     * The url is parsed immediately, but the view intent is started on the UI thread.
     */
    public static void JS_skip(String url) {
        Log.v(TAG, url);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        ((Activity)_xfxsdk.main_activity).runOnUiThread(new Runnable(){

            @Override
            public void run() {
                _xfxsdk.main_activity.startActivity(intent);
            }
        });
    }

    /**
     * Reads a manifest meta-data string through the GameActivity. It gives null for an absent key
     * and "" when the package lookup fails. Because it uses main_activity, it only works after
     * xfxsdk.init has assigned it.
     */
    public static String getMetaData(String key) {
        String value;
        try {
            ApplicationInfo appInfo = xfxsdk.getContext().getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            value = data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            value = "";
        }

        return value;
    }

    /**
     * Same lookup through a caller-supplied Context, so it does not depend on main_activity having
     * been set.
     */
    public static String getMetaDataWithApplication(Context application, String key) {
        String value;
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            value = data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            value = "";
        }

        return value;
    }

    /**
     * Script callbacks run on the GL thread, where the script engine runs. The error text is
     * escaped and then quoted: can't load becomes mk.Ad.jniAdError('can\'t load').
     */
    public static void nativeAdError(final String error) {
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniAdError('" + escapeJs(error) + "')");
            }
        });
    }

    public static void nativeCloseRewardAd() {
        Log.v("XFXGame_MKHelper", "关闭广告");
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniRewardAdClose()");
            }
        });
    }

    public static void nativeCreateRewardAdSuccess() {
        Log.v("XFXGame_MKHelper", "广告创建成功");
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniCreateRewardAdSuccess()");
            }
        });
    }

    /**
     * Only code is passed to the script; error is written to the log.
     */
    public static void nativeLoadRewardAdError(final String error, final String code) {
        Log.v("XFXGame_MKHelper", "广告加载失败 = " + error);
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniLoadRewardVideoAdError('" + escapeJs(code) + "')");
            }
        });
    }

    public static void nativeLoadRewardAdSuccess() {
        Log.v("XFXGame_MKHelper", "广告加载成功");
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniLoadRewardVideoAdSuccess()");
            }
        });
    }

    /**
     * detail is passed as one quoted string, so a JSON payload reaches the script as text for it
     * to parse.
     */
    public static void nativeLoginCallback(final String detail) {
        Log.v("XFXGame_MKHelper", "登录" + detail);
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Sdk.loginCallback('" + escapeJs(detail) + "')");
            }
        });
    }

    public static void nativeRewardVideoAdError(final String error) {
        Log.v("XFXGame_MKHelper", error);
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniRewardVideoAdError('" + escapeJs(error) + "')");
            }
        });
    }

    /**
     * adId and orgId are escaped and quoted separately and become two string arguments.
     */
    public static void nativeShowNativeAd(final String adId, final String orgId) {
        Log.v("XFXGame_MK", "显示原生广告");
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniShowNativeAd('" + escapeJs(adId) + "', '" + escapeJs(orgId) + "')");
            }
        });
    }

    public static void nativeShowNativeBottomAd(final String adId, final String orgId) {
        Log.v("XFXGame_Mk", "显示原生广告");
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniShowNativeBottomAd('" + escapeJs(adId) + "', '" + escapeJs(orgId) + "')");
            }
        });
    }

    public static void nativeVerifyRewardAd() {
        Log.v("XFXGame_MK", "奖励广告");
        ((Cocos2dxActivity)_xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniRewardAdVerify()");
            }
        });
    }

    /**
     * Writes only the tag to the log under TAG.
     */
    public static void postException( String tag, String message) {
        Log.v(TAG, tag);
    }
}
