// Stand-in for the game SDK's reward video ad (the host): its listener and load configuration.
package com.obvavo.ads;

import com.obvavo.ads.core.AdError;

public class RewardVideoAd {
    public interface RewardAdListener {
        void onAdLoaded(RewardVideoAd ad);

        void onError(RewardVideoAd ad, AdError adError);

        void onRewardVideoPlayStart(RewardVideoAd ad);

        void onRewardVideoPlayFailed(RewardVideoAd ad, AdError adError);

        void onReward(RewardVideoAd ad);

        void onRewardVideoClose(RewardVideoAd ad);
    }

    public interface RewardVideoAdConfigBuilder extends Ad.LoadAdConf {
        RewardVideoAdConfigBuilder setRewardAdListener(RewardAdListener listener);
    }
}
