// Stand-in for vivo's reward video: a load answers later; a show plays it through to the reward.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load later reports failure text or onAdLoad; showAd ignores load state and later fires start,
 * completion, reward and close, in that order.
 */
public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = params.params.check();
        AdParams.later(() -> {
            if (error != null) {
                listener.onAdFailed(error.toString());
            } else {
                listener.onAdLoad();
            }
        });
    }

    public void showAd(Activity activity) {
        AdParams.later(() -> {
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onRewardVerify();
            listener.onVideoCloseAfterComplete();
        });
    }
}
