// Stand-in for Umeng's analytics set-up: no analytics service here, so pre-init only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + appKey + " " + channel);
    }
}
