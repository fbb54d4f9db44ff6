// Stand-in for vivo's ad SDK entry point: init answers later, failing for an empty media id.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        VivoAdError error = AdParams.check(config.getMediaId());
        AdParams.later(() -> {
            if (error == null) {
                callback.suceess();
            } else {
                callback.failed(error);
            }
        });
    }
}
