// Stand-in for vivo's ad SDK: how a reward video answers.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onVideoStart();
    void onAdLoad();
    void onAdFailed(String msg);
    void onVideoCached();
    void onVideoCompletion();
    void onVideoCloseAfterComplete();
    void onVideoClose(int pct);
    void onVideoError(String msg);
    void onRewardVerify();
    void onFrequency();
    void onRequestLimit();
    void onNetError(String msg);
}
