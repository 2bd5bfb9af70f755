// Stand-in for HMS ads' RewardAd (an ad service: a plain stand-in): loads through AdRequestService;
// a show of a loaded ad opens it, then rewards and closes it after the show; a show of an ad not
// loaded fails with ERROR_CODE_NOT_LOADED.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdRequestService;

public class RewardAd {
    public static final int ERROR_CODE_NOT_LOADED = 2;

    private final AdRequestService mRequestService = new AdRequestService();
    private final String mAdId;

    public RewardAd(Context context, String adId) {
        mAdId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        mRequestService.load(mAdId, listener::onRewardedLoaded, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return mRequestService.isLoaded();
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (mRequestService.show(() -> {
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        })) {
            listener.onRewardAdOpened();
        } else {
            listener.onRewardAdFailedToShow(ERROR_CODE_NOT_LOADED);
        }
    }

    public void destroy() {
        mRequestService.cancel();
    }
}
