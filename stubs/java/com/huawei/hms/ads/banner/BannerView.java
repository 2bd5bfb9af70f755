// Stand-in for HMS ads' BannerView (an ad service: a plain stand-in): loads through
// AdRequestService, and a click on the loaded view is the ad's click. It draws no ad.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdRequestService;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private final AdRequestService mRequestService = new AdRequestService();
    private String mAdId;
    private AdListener mAdListener;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (mRequestService.isLoaded()) {
                mAdListener.onAdClicked();
            }
        });
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    /**
     * Ignored in this stub; the real BannerView sizes its ad by this.
     */
    public void setBannerAdSize(BannerAdSize bannerAdSize) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void setBannerRefresh(long refreshSeconds) {
    }

    public void loadAd(AdParam adParam) {
        mRequestService.load(mAdId, () -> mAdListener.onAdLoaded(), errorCode -> mAdListener.onAdFailed(errorCode));
    }

    public boolean isLoading() {
        return mRequestService.isLoading();
    }

    public void destroy() {
        mRequestService.cancel();
    }
}
