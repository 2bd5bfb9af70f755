// Stand-in for HMS ads' InterstitialAd (an ad service: a plain stand-in): loads through
// AdRequestService; a show of a loaded ad opens it and closes it after the show.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private final AdRequestService mRequestService = new AdRequestService();
    private String mAdId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        mRequestService.load(mAdId, () -> mAdListener.onAdLoaded(), errorCode -> mAdListener.onAdFailed(errorCode));
    }

    public boolean isLoading() {
        return mRequestService.isLoading();
    }

    public boolean isLoaded() {
        return mRequestService.isLoaded();
    }

    public void show(Activity activity) {
        if (mRequestService.show(() -> mAdListener.onAdClosed())) {
            mAdListener.onAdOpened();
        }
    }
}
