/*
 * Shared helpers for the script tests, plus tests of the start path. launch builds AppActivity,
 * whose init starts PrivacyMainActivity. next opens the activity that was started last. press
 * clicks any TextView whose text matches. start agrees, answers the permission request and idles
 * the looper so the posted SDK answers arrive. js calls static SdkHelper methods by reflection,
 * and logged counts exact ShadowLog messages, which is how the tests observe the SDK.
 */
package org.renvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.privacy.PrivacyMainActivity;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Launches the game as Android's launcher would; init then starts the consent screen. */
    static AppActivity launch() {
        // setup() runs the activity through create, start and resume, so onCreate's init has
        // already run when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Opens the activity that the given one started last. */
    static Activity next(Activity from, Class<? extends Activity> expected) {
        // Robolectric removes the intent it returns here, so a second call sees the activity
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new activity is built from the real intent, so its extras and component reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void press(View view, String word) {
        // Every matching TextView in the tree is clicked, not just the first; Button extends
        // TextView, so buttons match by their label.
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), word);
            }
        }
    }

    static void press(Activity activity, String word) {
        press(activity.getWindow().getDecorView(), word);
    }

    /** The whole start: consent, the permission answer, initSuccess, then the stand-ins answer. */
    static AppActivity start() {
        AppActivity game = launch();
        Activity privacy = next(game, PrivacyMainActivity.class);
        press(privacy, "同意");
        // The consent screen asked only for what was missing; a fresh int[] is all zeros, which is
        // PERMISSION_GRANTED, so every requested permission reads as granted.
        String[] asked = shadowOf(privacy).getLastRequestedPermission().requestedPermissions;
        privacy.onRequestPermissionsResult(1, asked, new int[asked.length]);
        // Lets the answers posted during initSuccess arrive before the game is returned.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the activities started along the way, so a test's own next or
        // getNextStartedActivity sees only what it started.
        shadowOf(game).clearNextStartedActivities();
        return game;
    }

    /** Calls SdkHelper as the game's scripts do, by reflection; every argument is a String. */
    static Object js(String method, String... args) throws Exception {
        // getMethod needs the exact parameter types, so a method whose parameters are not all
        // String is not found.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        return Class.forName("org.renvora.sdk.Helper.SdkHelper").getMethod(method, types).invoke(null, (Object[]) args);
    }

    static int logged(String tag, String msg) {
        // Counts only exact message matches under the tag, so a longer or shorter message is not
        // counted.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void startGoesThroughConsentAndPermissionsToTheLoadedAds() {
        AppActivity game = start();

        // The five layers that initSuccess and the ad code add, which ScriptCallsTest indexes.
        assertEquals(5, game.getLayout().getChildCount());
        assertEquals(1, logged("xfxsdk", "SDK初始化完成"));
        // Start already triggers one load of each ad kind, as these log lines show.
        assertEquals(1, logged("xfxsdk_ad", "onAdLoad"));
        assertEquals(1, logged("xfxsdk_ad", "加载原生广告成功"));
    }

    @Test
    public void consentScreenBranches() throws Exception {
        AppActivity game = launch();
        Activity privacy = next(game, PrivacyMainActivity.class);
        press(privacy, "不同意");
        // Disagreeing finishes both the consent screen and the game.
        assertTrue(privacy.isFinishing() && game.isFinishing());

        game = launch();
        // This writes power=1 before the consent screen opens, so agreeing requests nothing and
        // the layout is built without any permission answer.
        xfxsdk.disablePermission(game);
        privacy = next(game, PrivacyMainActivity.class);
        press(privacy, "同意");
        assertNull(shadowOf(privacy).getLastRequestedPermission());
        assertEquals(5, game.getLayout().getChildCount());

        // The orientation is static SDK state, so it is set back to portrait in finally to keep it
        // from carrying into later tests.
        xfxsdk.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        try {
            privacy = next(launch(), PrivacyMainActivity.class);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, privacy.getRequestedOrientation());
            press(privacy, "隐私政策");
            Activity policy = next(privacy, PrivacyPolicyActivity.class);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, policy.getRequestedOrientation());
            press(policy, "返回");
            assertTrue(policy.isFinishing());
        } finally {
            xfxsdk.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // JS_openPrivacy starts the policy screen from the context the SDK stores.
        js("JS_openPrivacy");
        next(xfxsdk.getContext(), PrivacyPolicyActivity.class);
    }
}
