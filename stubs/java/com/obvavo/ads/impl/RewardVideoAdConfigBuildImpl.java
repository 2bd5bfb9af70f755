// Stand-in for the game SDK's reward video load configuration (the host): holds the listener it is
// given.
package com.obvavo.ads.impl;

import com.obvavo.ads.RewardVideoAd;
import com.obvavo.core.tool.ObjEmptySafety;

public class RewardVideoAdConfigBuildImpl implements RewardVideoAd.RewardVideoAdConfigBuilder {
    private final ObjEmptySafety<RewardVideoAd.RewardAdListener> mRewardAdListenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public RewardVideoAd.RewardVideoAdConfigBuilder setRewardAdListener(RewardVideoAd.RewardAdListener listener) {
        mRewardAdListenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<RewardVideoAd.RewardAdListener> getRewardAdListenerSafety() {
        return mRewardAdListenerSafety;
    }
}
