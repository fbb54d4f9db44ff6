// Stand-in for vivo's ad SDK: the position an ad is requested for.
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdParams {
    private final String posId;

    private AdParams(String posId) {
        this.posId = posId;
    }

    /** Like a network SDK, the stand-ins answer later on the main looper, never inside the call. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The error a load gets for an empty position id, or null. */
    public static VivoAdError check(String posId) {
        return TextUtils.isEmpty(posId) ? new VivoAdError(402, "empty position id") : null;
    }

    public VivoAdError check() {
        return check(posId);
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
