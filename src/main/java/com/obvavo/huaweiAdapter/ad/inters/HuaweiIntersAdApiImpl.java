/*
 * Adapts a Huawei interstitial ad to the library's interstitial API. Unless an ad is still
 * loading, loadAd creates a new platform ad with a fresh listener and AdParam, stores it, and
 * requests it. showAd presents the stored ad only while the activity is alive and otherwise
 * reports an error to the configured listener. Platform callbacks flow through the inner listener,
 * which maintains isReady and isShowFlag, forwards each event to the configured listener if
 * present, and logs the AdProcess step.
 */
package com.obvavo.huaweiAdapter.ad.inters;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.obvavo.ads.Ad;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.InterstitialAdConfigBuildImpl;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.huaweiAdapter.ad.HuaweiAdBase;
import com.obvavo.huaweiAdapter.ad.HuaweiAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class HuaweiIntersAdApiImpl extends HuaweiAdBase<InterstitialAd, InterstitialAdConfigBuildImpl, com.huawei.hms.ads.InterstitialAd, AdListener> implements InterstitialAdApi {

    /**
     * True from onAdOpened until onAdClosed. isShow reports this value.
     */
    private final AtomicBoolean isShowFlag = new AtomicBoolean(false);

    public HuaweiIntersAdApiImpl(Activity activity, MapWrapper mapWrapper, InterstitialAd interstitialAd) {
        super(activity, mapWrapper, interstitialAd, new InterstitialAdConfigBuildImpl());
    }

    private void createHuaweiIntersAd() {
        // The new ad is stored only if the listener holder yields the listener just set. Any
        // earlier ad object is simply replaced in the holder; there is no view to detach.
        mPlatformAdListenerSafety.set(new HuaweiIntersAdListener()).ifPresent(huaweiIntersAdListener -> {
            mAdParamObjEmptySafety.set(new AdParam.Builder().build());

            com.huawei.hms.ads.InterstitialAd interstitialAd = new com.huawei.hms.ads.InterstitialAd(mActivityContext);
            interstitialAd.setAdId(getPlacementId());
            interstitialAd.setAdListener(huaweiIntersAdListener);


            mPlatformAdSafety.set(interstitialAd);
        });
    }

    @Override
    public InterstitialAd.InterstitialAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }
    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // Same guard as the banner: an ad that is still loading is left alone, and anything else
        // is rebuilt and reloaded with the freshly built AdParam.
        if(!mPlatformAdSafety.isPresent() || !mPlatformAdSafety.get().isLoading()){
            createHuaweiIntersAd();
            mPlatformAdSafety.ifPresent(interstitialAd -> interstitialAd.loadAd(mAdParamObjEmptySafety.orElse(null)));

        }
    }

    @Override
    public Activity getActivity() {
        return mActivityContext;
    }

    @Override
    public MapWrapper getMapWrapper() {
        return mapWrapper;
    }

    @Override
    public void showAd() {
        // map turns the stored ad into an empty result when the activity is finishing or
        // destroyed. Example: after the activity calls finish(), showAd skips show() and the
        // listener receives AD_CONTAINER_NULL, the same error as when no ad was ever created.
        mPlatformAdSafety.map(interstitialAd -> mActivityContext.isFinishing() || mActivityContext.isDestroyed()?null : interstitialAd)
                         .ifPresent(interstitialAd -> interstitialAd.show(mActivityContext))
                         .ifNotPresent(()->{
                             mObvavoLoadAdConf.getAdListenerSafety()
                                              .ifPresent(interstitialAdListener -> interstitialAdListener.onError(mObvavoAd, AdError.AD_CONTAINER_NULL));
                         });
    }

    @Override
    public boolean isShow() {
        return isShowFlag.get();
    }

    @Override
    public boolean isReady() {
        // The && short-circuits, so get() is reached only when the base flag is true. That flag is
        // set true only by onAdLoaded, which fires on a stored ad; the platform must also report
        // the ad as loaded.
        return super.isReady() && mPlatformAdSafety.get().isLoaded();
    }

    private class HuaweiIntersAdListener extends AdListener{
        @Override
        public void onAdClosed() {
            // Flags are cleared before onDismissed so the listener already sees isShow and isReady
            // as false.
            isShowFlag.set(false);
            isReady = false;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(interstitialAdListener -> interstitialAdListener.onDismissed(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.close_ad, HuaweiIntersAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdFailed(int errorCode) {
            isReady = false;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(interstitialAdListener -> interstitialAdListener.onError(mObvavoAd, HuaweiAdLoader.buildHuaweiAdapterError(errorCode, "")));
            // The platform error code is wrapped with an empty message before being passed to
            // onError.
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, HuaweiIntersAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdLoaded() {
            isReady = true;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(interstitialAdListener -> interstitialAdListener.onAdLoaded(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, HuaweiIntersAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdClicked() {
            // Unlike the banner listener, a click leaves isReady unchanged.
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(interstitialAdListener -> interstitialAdListener.onAdClicked(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.click_ad, HuaweiIntersAdApiImpl.this, mPlatformAdSafety);
        }

        /**
         * Impressions are ignored here; the show step is logged from onAdOpened instead.
         */
        @Override
        public void onAdImpression() {

        }

        @Override
        public void onAdOpened() {
            // The flag is set before onDisplayed so the listener observes isShow as true.
            isShowFlag.set(true);
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(interstitialAdListener -> interstitialAdListener.onDisplayed(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.show_ad, HuaweiIntersAdApiImpl.this, mPlatformAdSafety);
        }
    }

}
