/*
 * Adapts a Huawei banner view to the library's banner API. loadAd only acts when no banner exists
 * or the current one has finished loading. In that case it creates a fresh view and then asks that
 * view to load with the AdParam just stored. The inner listener is the single point where platform
 * events become state changes: it sets or clears isReady, calls the listener from the load
 * configuration if one is present, and logs the matching AdProcess step. closeAd and destroyAd
 * both empty the container, but only destroyAd tears the view down and defers to the base class.
 */
package com.obvavo.huaweiAdapter.ad.banner;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.huaweiAdapter.ad.HuaweiAdBase;
import com.obvavo.huaweiAdapter.ad.HuaweiAdLoader;

/**
 * Banner adapter: each load builds a new BannerView, puts it in mObvavoAd as its only child and
 * forwards platform callbacks to the configured listener.
 */
public class HuaweiBannerAdApiImpl extends HuaweiAdBase<BannerAd, BannerAdConfigBuildImpl, BannerView, AdListener> implements BannerAdApi {
    public HuaweiBannerAdApiImpl(Activity activity, MapWrapper mapWrapper, BannerAd bannerAd) {
        super(activity, mapWrapper, bannerAd, new BannerAdConfigBuildImpl());
    }

    private void createHuaweiBannerAd() {
        // The body runs only if the listener holder yields the listener just set. Any previous
        // BannerView is destroyed before a new one replaces it, so an old banner is released
        // rather than left orphaned.
        mPlatformAdListenerSafety.set(new HuaweiBannerAdListener()).ifPresent(huaweiBannerAdListener -> {
            mPlatformAdSafety.ifPresent(bannerView -> bannerView.destroy());

            // A new default AdParam is built per load. loadAd reads it back from this holder and
            // falls back to null only if the holder is empty.
            mAdParamObjEmptySafety.set(new AdParam.Builder().build());

            BannerView bannerView = new BannerView(mActivityContext);
            bannerView.setAdId(getPlacementId());
            bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
            bannerView.setAdListener(huaweiBannerAdListener);
            // The interval is in seconds: 120 s means the banner rotates to a new ad every 2 minutes.
            bannerView.setBannerRefresh(120);//设置广告自动轮播时间

            // Clearing before adding keeps at most one banner in the container, even when loadAd
            // is called repeatedly.
            mObvavoAd.removeAllViews();
            mObvavoAd.addView(bannerView);
            mPlatformAdSafety.set(bannerView);


        });
    }

    @Override
    public BannerAd.BannerAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }
    @Override
    public void loadAd(Ad.LoadAdConf adConf) {
        // A call made while a banner is still loading is ignored, so a second loadAd cannot
        // discard an in-flight request. With no banner yet, or an idle one, the view is rebuilt
        // and reloaded.
        if(!mPlatformAdSafety.isPresent() || !mPlatformAdSafety.get().isLoading()){
            createHuaweiBannerAd();
            // ifPresent guards the case where createHuaweiBannerAd stored no view because its
            // listener holder came back empty.
            mPlatformAdSafety.ifPresent(bannerView -> bannerView.loadAd(mAdParamObjEmptySafety.orElse(null)));
        }
    }

    @Override
    public void destroyAd() {
        // The view is destroyed before being detached and before the base class cleans up its own
        // state.
        mPlatformAdSafety.ifPresent(bannerView -> bannerView.destroy());
        mObvavoAd.removeAllViews();
        super.destroyAd();
    }

    @Override
    public void closeAd() {
        // Only detaches the banner without destroying it. Invoking onAdClosed directly gives the
        // same effect as a platform close: isReady becomes false and the configured listener gets
        // onAdClose.
        mObvavoAd.removeAllViews();
        mPlatformAdListenerSafety.ifPresent(huaweiBannerAdListener -> huaweiBannerAdListener.onAdClosed());
    }

    private class HuaweiBannerAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            isReady = true;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(bannerAdListener -> bannerAdListener.onAdLoaded(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, HuaweiBannerAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdFailed(int errorCode) {
            isReady = false;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(bannerAdListener -> bannerAdListener.onError(mObvavoAd, HuaweiAdLoader.buildHuaweiAdapterError(errorCode, "")));
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, HuaweiBannerAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdClosed() {
            isReady = false;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(bannerAdListener -> bannerAdListener.onAdClose(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.close_ad, HuaweiBannerAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdClicked() {
            isReady = false;
            mObvavoLoadAdConf.getAdListenerSafety()
                            .ifPresent(bannerAdListener -> bannerAdListener.onAdClicked(mObvavoAd));
            AdLoaderFactory.printAdProcess(AdProcess.click_ad, HuaweiBannerAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdImpression() {
            // Impressions only clear isReady and log the show step. No listener callback is made.
            isReady = false;
            AdLoaderFactory.printAdProcess(AdProcess.show_ad, HuaweiBannerAdApiImpl.this, mPlatformAdSafety);
        }

    }
}
