// Stand-in for vivo's banner: a load answers later with a plain blue strip; once destroyed, nothing.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load checks the position id at once but answers on a later main-looper post, with that error
 * or a blue strip; destroy only silences pending answers.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = params.check();
        AdParams.later(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.rgb(30, 100, 220));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
