/*
 * The contract an ad provider implements. SdkHelper forwards script requests to it through
 * _xfxsdk.ad, and _xfxsdk.initSuccess calls init after building the web view layer.
 */
package org.renvora.sdk.Ads;

public interface AdInterface {
    void init();
    void createBannerAd();
    void showBannerAd();
    void closeBannerAd();
    void createNativeAd();
    void showNativeAd();
    void showNativeTopAd();
    void clickNativeAd();
    void closeNativeAd();
    void showNativeBottomAd();
    void createInterstitialAd();
    void loadInterstitialAd();
    void showInterstitialAd();
    void createRewardAd();
    void loadRewardAd();
    void showRewardAd();
    void loadBannerAd();
    void loadNativeAd();
}
