/*
 * Drives the started game through each SdkHelper method the scripts call, using StartTest.js
 * reflection. It checks the result on the game layout's layers, in log lines, or in what
 * Robolectric records of content inserts, broadcasts and started activities. Each test begins with
 * StartTest.start(). Ad answers are posted to the main looper, so idle() must run before checking
 * anything an ad answer causes.
 */
package org.renvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.renvora.sdk.StartTest.js;
import static org.renvora.sdk.StartTest.logged;
import static org.renvora.sdk.StartTest.start;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.JsHelper;
import org.renvora.sdk.Helper.SdkHelper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

/** Each call the game's scripts make through SdkHelper, from the started app. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {
    /**
     * Tag under which the SDK logs each script it evaluates; counting these lines shows what
     * reached the game's scripts.
     */
    private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    /**
     * Logged once for each native ad load that succeeds; start() alone produces one.
     */
    private static final String NATIVE_READY = "加载原生广告成功";
    // The game layout's layers, in the order initSuccess and XfxAd add them.
    private static final int WEB = 0, CENTER = 2, BOTTOM = 3, BANNER = 4;

    /**
     * Runs the main looper's pending tasks, which include the posted ad answers.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The index is the layer's position among the layout's five children.
     */
    private static ViewGroup layer(AppActivity game, int index) {
        return (ViewGroup) game.getLayout().getChildAt(index);
    }

    @Test
    public void bannerShowsOnceAndCloses() throws Exception {
        AppActivity game = start();
        js("JS_showBannerAd");
        // The second call adds nothing, so the banner layer holds one view, not two.
        js("JS_showBannerAd");
        idle();
        assertEquals(1, layer(game, BANNER).getChildCount());

        js("JS_closeBannerAd");
        idle();
        assertEquals(0, layer(game, BANNER).getChildCount());
    }

    @Test
    public void nativeAdShowsClosesAndLoadsTheNext() throws Exception {
        AppActivity game = start();
        js("JS_createNativeAd", "{}");
        idle();
        // Two successes: one load from start and one from this create.
        assertEquals(2, logged("xfxsdk_ad", NATIVE_READY));
        js("JS_showNativeAd");
        idle();
        assertEquals(1, layer(game, CENTER).getChildCount());

        js("JS_clickNativeAd");
        // The close removes the view and starts the next load, which makes the third success after
        // idle.
        js("JS_closeNativeAd");
        idle();
        assertEquals(0, layer(game, CENTER).getChildCount());
        assertEquals(3, logged("xfxsdk_ad", NATIVE_READY));

        // Calls JsHelper directly, as a web page would, and puts the loaded ad in the bottom layer
        // instead of the centre.
        new JsHelper().showNativeBottomAd();
        idle();
        assertEquals(1, layer(game, BOTTOM).getChildCount());
        js("JS_showNativeAd"); // moves the open ad from one layer to the other
        idle();
        // Showing it at the bottom again moves it back, leaving the centre empty.
        js("JS_showNativeBottomAd");
        idle();
        assertEquals(0, layer(game, CENTER).getChildCount());
        assertEquals(1, layer(game, BOTTOM).getChildCount());
        layer(game, BOTTOM).getChildAt(0).performClick(); // the ad's own close mark
        idle();
        // After the ad's own close mark, neither show call puts a view back, unlike after
        // JS_closeNativeAd above.
        js("JS_showNativeAd");
        js("JS_showNativeBottomAd");
        idle();
        assertEquals(0, layer(game, CENTER).getChildCount() + layer(game, BOTTOM).getChildCount());
    }

    @Test
    public void rewardAdPlaysOnceThenLoadsAgain() throws Exception {
        start();
        js("JS_createRewardAd", "reward");
        idle();
        js("JS_showRewardAd");
        js("JS_showRewardAd"); // nothing loaded now: starts a load, plays nothing
        idle();
        // Only one reward verify reached the script, and the reload message was logged once, by
        // the second show.
        assertEquals(1, logged(BRIDGE, "xfx.GAd.jniRewardAdVerify()"));
        assertEquals(1, logged("xfxsdk_ad", "状态异常，重新加载"));
    }

    @Test
    public void webViewOpensOnceAndClosesFromGameOrPage() throws Exception {
        AppActivity game = start();
        ViewGroup web = layer(game, WEB);
        js("JS_openWebView", "https://game.example/a.html");
        js("JS_openWebView", "https://game.example/b.html");
        // The second open is ignored while a web view is shown: one view stays, and it still holds
        // the first URL.
        assertEquals(1, web.getChildCount());
        assertEquals("https://game.example/a.html", shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        js("JS_closeWebView");
        assertEquals(0, web.getChildCount());

        js("JS_openWebView", "https://game.example/b.html");
        ((JsHelper) shadowOf((WebView) web.getChildAt(0)).getJavascriptInterface("JsHelper")).closeWebView();
        idle();
        assertEquals(0, web.getChildCount());
        assertEquals(1, logged(BRIDGE, "cc.game.emit('closeWebView')"));
    }

    @Test
    public void factsComeFromTheManifestAndDevice() throws Exception {
        AppActivity game = start();
        // ANDROID_ID is set after start, so both id getters must read it when called for these
        // asserts to pass.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");

        assertEquals("vivo", js("JS_getPF"));
        assertEquals("vivo-ad", js("JS_getAdSupport"));
        // getMetaData takes the meta-data key as its one String argument;
        // getMetaDataWithApplication reads the same kind of value through the Application.
        assertEquals("banner-pos-id", js("getMetaData", "_bannerPosId"));
        assertEquals("umeng-app-key", SdkHelper.getMetaDataWithApplication(game.getApplication(), "umengid"));
        // JS_getVersionCode returns an Integer, not a String, though js passes only String
        // arguments.
        assertEquals(1, js("JS_getVersionCode"));
        assertEquals("1.0.0", js("JS_getVersionName"));
        assertEquals("device-7", js("JS_getAndroidId"));
        assertEquals("device-7", js("JS_getUniqueId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the picture
    public void picturesAndLinksLeaveTheApp() throws Exception {
        AppActivity game = start();
        // A 4x4 PNG in app storage; saveToAlbum is given its directory and name separately.
        File picture = new File(game.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        js("JS_saveToAlbum", game.getFilesDir().getPath(), "shot.png");
        ShadowContentResolver.InsertStatement insert = shadowOf(game.getContentResolver()).getInsertStatements().get(0);
        // The save inserts into MediaStore's external images with the file's name and then
        // broadcasts a media scan of the file's own URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("shot.png", insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        Intent scan = shadowOf(game.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(picture), scan.getData());

        js("JS_shareImage", picture.getPath());
        assertNull(shadowOf(game).getNextStartedActivity()); // no share target yet
        ComponentName target = new ComponentName("share.target", "share.target.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(target, filter);
        js("JS_shareImage", picture.getPath());
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The shared stream is a content URI from the app's FileProvider authority, not the raw
        // file path.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("org.renvora.game.fileprovider", shared.getAuthority());

        js("JS_skip", "https://game.example/more");
        // JS_skip opens the link with ACTION_VIEW and the URL as data.
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://game.example/more"), view.getData());
    }

    @Test
    public void callbacksReachTheScriptEscaped() {
        start();
        // The expected lines show quotes, newlines and backslashes escaped before the text enters
        // the single-quoted script call: it's plus newline plus me arrives as it\'s\nme, and a\b
        // arrives as a\\b.
        SdkHelper.nativeLoginCallback("it's\nme");
        SdkHelper.nativeAdError("a\\b");
        SdkHelper.nativeVerifyRewardAd();
        SdkHelper.nativeCloseRewardAd();
        idle();
        assertEquals(1, logged(BRIDGE, "mk.Sdk.loginCallback('it\\'s\\nme')"));
        assertEquals(1, logged(BRIDGE, "mk.Ad.jniAdError('a\\\\b')"));
        assertEquals(1, logged(BRIDGE, "xfx.GAd.jniRewardAdVerify()"));
        assertEquals(1, logged(BRIDGE, "mk.Ad.jniRewardAdClose()"));
    }
}
