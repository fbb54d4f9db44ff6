// Stand-in for vivo's ad SDK: the settings its init takes.
package com.vivo.mobilead.model;

/**
 * Holds only the media id: the builder's debug and custom-controller settings are ignored.
 */
public class VAdConfig {
    private final String mediaId;

    private VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public static class Builder {
        private String mediaId;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig(mediaId);
        }
    }
}
