/*
 * Connects the game's shared ad interface to the ad SDK. init configures and starts the SDK and,
 * whether startup succeeds or fails, preloads one reward video and one native express view, then
 * starts the account login. Loaded ads are kept in fields that the show methods use: the native
 * view in vivoView, and the reward video in vivoVideoAd, guarded by isVideoSuccess. Every change
 * to the inherited banner, center and bottom layouts is posted through runOnUiThread, because
 * views may only be changed on the UI thread. When a reward video starts playing, or a native ad
 * is closed through closeNativeAd, a fresh load of the same kind is requested.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.renvora.sdk.Ads.AdInterface;
import org.renvora.sdk.Ads.XfxAd;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.xfxsdk;

public class Ad extends XfxAd implements AdInterface {
    /**
     * Single shared instance, created lazily by getInst on its first call and reused after that.
     */
    private static Ad instance;
    private String _nativeAdPosId = "";
    private VivoNativeAd mVivoNativeAd;

    private String TAG = "xfxsdk_ad";

    VideoAdParams adParams;
    VivoVideoAd vivoVideoAd;
    /**
     * Set only by onAdLoad and cleared by each new load or show, so showRewardAd plays a video
     * only after its load has completed.
     */
    Boolean isVideoSuccess = false;
    /**
     * vivoView is the most recently loaded native view, and vivoViewNow is the one last placed
     * into a layout by a show method.
     */
    VivoNativeExpressView vivoView,vivoViewNow;
    UnifiedVivoNativeExpressAd nativeExpressAd;
    UnifiedVivoBannerAd vivoBannerAd;
    NativeResponse mNativeResponse;
    public static Ad getInst(){
        if(instance == null){
            instance= new Ad();
        }
        return instance;
    }

    @Override
    public void clickNativeAd() {
        Log.v(TAG,"NativeAd, clickNativeAd");
    }

    @Override
    public void closeBannerAd() {
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerLayout.removeAllViews();
            }
        });
    }

    @Override
    public void closeNativeAd() {
        Log.v(TAG,"NativeAd, closeNativeAd");
        // The layouts are emptied on the UI thread, and a replacement native ad is requested right
        // away. Until the new onAdReady arrives, vivoView still holds the earlier view.
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                centerLayout.removeAllViewsInLayout();
                bottomLayout.removeAllViewsInLayout();
            }
        });
        createNativeAd();
    }

    @Override
    public void createBannerAd() {

    }

    @Override
    public void createInterstitialAd() {

    }

    long nativeAdReadyTime;
    @Override
    public void createNativeAd() {
        Log.v(TAG,"NativeAd, createNativeAd");
        // The placement id comes from the app's metadata key "_nativePosId" on every call, so a
        // changed value is picked up by the next load.
        _nativeAdPosId = SdkHelper.getMetaData("_nativePosId");

        AdParams.Builder builder = new AdParams.Builder(_nativeAdPosId);
        builder.setVideoPolicy(1);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(xfxsdk.getContext(), builder.build(), new UnifiedVivoNativeExpressAdListener() {
            //广告点击回调
            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                xfxsdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        centerLayout.removeAllViewsInLayout();
                        bottomLayout.removeAllViewsInLayout();
                        // Clearing vivoView makes showNativeAd and showNativeBottomAd do nothing
                        // until the next onAdReady supplies a new view.
                        vivoView = null;
                    }
                });
            }

            //广告加载失败回调
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, vivoAdError.toString());
            }

            //广告加载成功回调（传回vivoNativeExpressView对象）
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.v(TAG, "加载原生广告成功");
                // The show methods only place this view; they do not load one, so a show call made
                // before this point does nothing.
                vivoView = vivoNativeExpressView;
                // The ready time is stored in whole seconds. For example, 1234567 ms divided by
                // 1000 gives 1234.
                nativeAdReadyTime = System.currentTimeMillis()/1000;
            }

            //广告曝光回调
            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            }
        });
        nativeExpressAd.loadAd();
    }

    @Override
    public void createRewardAd() {
        Log.v(TAG,"createRewardAd");
        String _rewardPosId = SdkHelper.getMetaData("_rewardPosId");
        adParams = new VideoAdParams.Builder(_rewardPosId).build();
        loadRewardAd();
    }

    @Override
    public void init() {
        Log.v(TAG,"初始化广告SDK");
        nativeAdReadyTime = 0;
        // Called before the SDK is started, so the layouts the ads are added to exist before any
        // load can finish.
        insertNativeLayout();
        String _mediaId = SdkHelper.getMetaData("_mediaId");
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId(_mediaId)//媒体ID
                .setDebug(false)//是否打印日志
                .setCustomController(new VCustomController() {//个人信息授权回调
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                })
                .build();
        VivoAdManager.getInstance().init(xfxsdk.getContext().getApplication(), vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d(TAG, "suceess");
                // Both outcomes of SDK startup go on to load a reward video and a native ad, so
                // loading is tried even after a failed init.
                createRewardAd();
                createNativeAd();
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                Log.e(TAG, "failed: "+vivoAdError.toString());
                createRewardAd();
                createNativeAd();
            }
        });

        VivoUnionSDK.registerAccountCallback(xfxsdk.getContext(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openID, String accountName, String userToken) {
            }

            @Override
            public void onVivoAccountLogout(int result) {
                // Logging out ends the whole process with exit code 0, and so does cancelling the
                // login below.
                System.exit(0);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                //用户取消登录
                System.exit(0);
            }
        });

        // 拉起vivo帐号的登录流程
        VivoUnionSDK.login(xfxsdk.getContext());
    }


    @Override
    public void loadBannerAd() {

    }

    @Override
    public void loadInterstitialAd() {

    }

    @Override
    public void loadNativeAd() {

    }

    @Override
    public void loadRewardAd() {
        Log.v(TAG,"loadRewardAd");
        // The ready flag is reset before the new video object replaces the old one, so
        // showRewardAd cannot play an ad that has not finished loading.
        isVideoSuccess = false;
        vivoVideoAd = new VivoVideoAd(xfxsdk.getContext(), adParams, new VideoAdListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "预加载");
                // When playback starts, the next reward video is built and loaded at once, so a
                // later showRewardAd can find one ready.
                createRewardAd();
            }

            @Override
            public void onAdLoad() {
                Log.v(TAG, "onAdLoad");
                isVideoSuccess = true;
            }

            @Override
            public void onAdFailed(String msg) {
                Log.v(TAG,msg);
            }

            @Override
            public void onVideoCached() {
                Log.v(TAG,"onVideoCached");
            }


            @Override
            public void onVideoCompletion() {
                Log.v(TAG,"onVideoCompletion");
            }

            @Override
            public void onVideoCloseAfterComplete() {
                Log.v(TAG,"onVideoCloseAfterComplete");
            }

            @Override
            public void onVideoClose(int pct) {
                Log.v(TAG, "onVideoClose");
            }

            @Override
            public void onVideoError(String msg) {
                Log.v(TAG, msg);
            }

            @Override
            public void onRewardVerify() {
                // The reward is reported to the game only here, not on completion or close, so
                // closing the video early does not trigger it.
                SdkHelper.nativeVerifyRewardAd();
            }

            @Override
            public void onFrequency() {
                Log.v(TAG,"onFrequency");
            }

            @Override
            public void onRequestLimit() {
                Log.v(TAG,"onRequestLimit");
            }


            @Override
            public void onNetError(String msg) {
                Log.v(TAG,msg);
            }
        });
        vivoVideoAd.loadAd();
    }

    @Override
    public void showBannerAd() {
        // The banner is rebuilt on every call from the "_bannerPosId" metadata and asks for a
        // refresh every 30 seconds.
        AdParams.Builder builder = new AdParams.Builder(SdkHelper.getMetaData("_bannerPosId"));
        builder.setRefreshIntervalSeconds(30);
        if(vivoBannerAd!=null){
            // The previous banner is destroyed before it is replaced, so only one banner object
            // stays active.
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(xfxsdk.getContext(), builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View view) {
                xfxsdk.getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Android's addView throws for a child that already has a parent. Removing
                        // the view first lets the same view be re-added to bannerLayout.
                        bannerLayout.removeView(view);
                        bannerLayout.addView(view);
                    }
                });
            }

            @Override
            public void onAdShow() {
                Log.v(TAG, "Banner onAdShow");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.v(TAG, "Banner vivoAdError " + vivoAdError.toString());
            }

            @Override
            public void onAdClose() {
            }
        });
        vivoBannerAd.loadAd();
    }

    @Override
    public void showInterstitialAd() {

    }

    @Override
    public void showNativeAd() {
        Log.v(TAG,"NativeAd, showNativeAd");
        if(vivoView!=null){
            // The runnable reads vivoViewNow when it runs on the UI thread, not when this call is
            // made.
            vivoViewNow = vivoView;
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removed from both layers before adding so showing the same view again, here
                    // or in the bottom layer, does not throw for an existing parent.
                    bottomLayout.removeView(vivoViewNow);
                    centerLayout.removeView(vivoViewNow);
                    centerLayout.addView(vivoViewNow);
                }
            });
        }
    }

    @Override
    public void showNativeBottomAd() {
        Log.v(TAG,"NativeAd, showNativeBottomAd");
        if(vivoView!=null){
            vivoViewNow = vivoView;
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Mirrors showNativeAd: the view is taken out of both layers and then added to
                    // the bottom layer, so moving it from the center layer does not throw.
                    centerLayout.removeView(vivoViewNow);
                    bottomLayout.removeView(vivoViewNow);
                    bottomLayout.addView(vivoViewNow);
                }
            });
        }
    }

    @Override
    public void showNativeTopAd() {

    }

    @Override
    public void showRewardAd() {
        Log.v(TAG,"showRewardAd");
        // A video is played only when its load has completed and the object still exists. Clearing
        // both the flag and the reference ensures that one loaded ad is shown only once.
        if(isVideoSuccess==true){
            if(vivoVideoAd!=null){
                isVideoSuccess = false;
                vivoVideoAd.showAd(xfxsdk.getContext());
                vivoVideoAd = null;
                return;
            }
        }
        Log.v(TAG,"状态异常，重新加载");
        // For example, a call made before onAdLoad finds the flag false, logs, and starts a fresh
        // load instead of showing anything.
        createRewardAd();
    }
}
