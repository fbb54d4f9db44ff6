// Stand-in for vivo's account SDK: how login answers.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openID, String accountName, String userToken);
    void onVivoAccountLogout(int result);
    void onVivoAccountLoginCancel();
}
