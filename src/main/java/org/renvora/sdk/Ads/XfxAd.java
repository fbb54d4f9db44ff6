/*
 * Base class for ad implementations. insertNativeLayout builds four transparent LinearLayouts with
 * top, center and bottom gravity, and adds them to the GameActivity's root FrameLayout in that
 * order. The fields keep these containers so subclasses can place ad views in them. Because it
 * reads xfxsdk.getContext, it needs xfxsdk.init to have stored a GameActivity first.
 */
package org.renvora.sdk.Ads;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.renvora.sdk.xfxsdk;

public class XfxAd {
    protected String TAG = "xfxsdk_ad";
    protected LinearLayout centerLayout=null;
    protected LinearLayout bottomLayout=null;
    protected LinearLayout topLayout=null;
    protected LinearLayout bannerLayout  = null;

    protected void insertNativeLayout(){
        Log.v(TAG, "insertNativeLayout");
        topLayout = new LinearLayout(xfxsdk.getContext());
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        topLayout.setGravity(Gravity.TOP);
        xfxsdk.getContext().getLayout().addView(topLayout);

        centerLayout = new LinearLayout(xfxsdk.getContext());
        centerLayout.setBackgroundColor(Color.TRANSPARENT);
        centerLayout.setGravity(Gravity.CENTER);
        xfxsdk.getContext().getLayout().addView(centerLayout);

        bottomLayout = new LinearLayout(xfxsdk.getContext());
        bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.setGravity(Gravity.BOTTOM);
        xfxsdk.getContext().getLayout().addView(bottomLayout);

        // The banner container also uses bottom gravity, but it is added last, so the FrameLayout
        // draws it above the other three.
        bannerLayout = new LinearLayout(xfxsdk.getContext());
        bannerLayout.setBackgroundColor(Color.TRANSPARENT);
        bannerLayout.setGravity(Gravity.BOTTOM);
        xfxsdk.getContext().getLayout().addView(bannerLayout);
    }
}
