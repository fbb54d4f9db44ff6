// Stand-in for vivo's ad SDK: what personal data the app lets the ad SDK use.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUsePhoneState();
    String getImei();
    boolean isCanUseLocation();
    VLocation getLocation();
    boolean isCanUseWifiState();
    boolean isCanUseWriteExternal();
}
