// Stand-in for vivo's ad SDK: the position a reward video is requested for.
package com.vivo.mobilead.video;

import com.vivo.mobilead.unified.base.AdParams;

public class VideoAdParams {
    final AdParams params;

    private VideoAdParams(String posId) {
        params = new AdParams.Builder(posId).build();
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(posId);
        }
    }
}
