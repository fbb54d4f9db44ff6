/*
 * Shows the privacy policy text in a scroll area above a back button, in the orientation the SDK
 * stores. Back only finishes this activity, returning to whatever started it: the consent screen
 * or JS_openPrivacy.
 */
package org.renvora.sdk.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.renvora.sdk._xfxsdk;

public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(_xfxsdk.SCREEN_ORIENTATION);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        TextView text = new TextView(this);
        // 占位文本，由游戏自己的隐私政策替换
        text.setText("隐私政策\n\n本游戏的隐私政策写在这里。");
        scroll.addView(text);
        // Height 0 with weight 1 gives the scroll view all the height the back button leaves, so
        // the button stays on screen however long the text is.
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(back);
        setContentView(layout);
    }
}
