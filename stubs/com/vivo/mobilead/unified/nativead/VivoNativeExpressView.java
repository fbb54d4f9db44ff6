// Stand-in for vivo's native ad view: a plain orange block; a click on it is the ad's close mark.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 140, 0));
        setLayoutParams(new LayoutParams(600, 400));
    }
}
