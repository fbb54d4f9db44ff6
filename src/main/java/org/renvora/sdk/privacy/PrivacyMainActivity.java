/*
 * Consent screen shown at start. With showPrivacy off it skips the UI and goes straight to
 * agree(); otherwise it builds a vertical notice with three buttons. Agreeing requests whichever
 * listed permissions are still missing, unless the "cache" preferences hold power=1. start() then
 * calls _xfxsdk.initSuccess() and closes this screen, whether or not the permissions were granted.
 * Disagreeing finishes both this screen and the game activity, so initSuccess never runs.
 */
package org.renvora.sdk.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.renvora.sdk._xfxsdk;

public class PrivacyMainActivity extends Activity {
    /**
     * These are the only permissions checked; any already granted are left out of the request.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation comes from xfxsdk.setOrientation, and StartTest expects both this screen
        // and the policy screen to follow it.
        setRequestedOrientation(_xfxsdk.SCREEN_ORIENTATION);
        // With the privacy screen turned off, consent is taken as given: no layout is set and
        // agree() runs at once.
        if (!_xfxsdk.showPrivacy) {
            agree();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("欢迎来到游戏！请阅读《隐私政策》，同意后开始游戏。");
        layout.addView(text);
        addButton(layout, "隐私政策", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy opens on top of this screen, so finishing it returns the user to the
                // same choice.
                startActivity(new Intent(PrivacyMainActivity.this, PrivacyPolicyActivity.class));
            }
        });
        addButton(layout, "同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });
        addButton(layout, "不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal ends the app: this screen and the activity stored in
                // _xfxsdk.main_activity both finish, and initSuccess is never called.
                finish();
                ((Activity)_xfxsdk.main_activity).finish();
            }
        });
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String word, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(word);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    // 申请权限，除非 xfxsdk.disablePermission 已写入 power=1
    private void agree() {
        // A missing key reads as "", so by default the permissions are checked; only the exact
        // string "1" skips the check.
        String power = getSharedPreferences("cache", Context.MODE_PRIVATE).getString("power", "");
        if (!"1".equals(power)) {
            List<String> missing = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                // Request code 1 is not examined by onRequestPermissionsResult, so this request
                // only delays start() until the user answers.
                requestPermissions(missing.toArray(new String[0]), 1);
                return;
            }
        }
        // This is reached when power is "1" or when every listed permission is already granted.
        start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The code and the grant results are ignored: a denied permission still starts the game.
        start();
    }

    private void start() {
        // After this call the game layout gains its five layers, as StartTest checks once the
        // looper has run.
        _xfxsdk.initSuccess();
        finish();
    }
}
