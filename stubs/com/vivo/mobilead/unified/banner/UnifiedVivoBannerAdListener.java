// Stand-in for vivo's ad SDK: how a banner answers.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdReady(View view);
    void onAdShow();
    void onAdClick();
    void onAdFailed(VivoAdError error);
    void onAdClose();
}
