// Stand-in for HMS ads' RewardAdLoadListener (an ad service: a plain stand-in).
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}
