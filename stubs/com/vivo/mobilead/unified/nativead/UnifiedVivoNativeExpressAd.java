// Stand-in for vivo's native ad: a load answers later with a placeholder view whose click closes it.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load answers on a later main-looper post with the empty-id error or an orange view whose click
 * reports close.
 */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = params.check();
        AdParams.later(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            VivoNativeExpressView view = new VivoNativeExpressView(activity);
            view.setOnClickListener(v -> listener.onAdClose(view));
            listener.onAdReady(view);
        });
    }
}
