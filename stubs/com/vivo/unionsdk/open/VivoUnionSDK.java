// Stand-in for vivo's account SDK: no account service here, so login answers later with a local
// stand-in account, never a cancel or a logout.
package com.vivo.unionsdk.open;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class VivoUnionSDK {
    private static VivoAccountCallback callback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
        callback = accountCallback;
    }

    public static void login(Activity activity) {
        VivoAccountCallback answer = callback;
        if (answer != null) {
            AdParams.later(() -> answer.onVivoAccountLogin("local-open-id", "local", "local-token"));
        }
    }
}
