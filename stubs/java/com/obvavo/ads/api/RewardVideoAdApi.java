// Stand-in for the game SDK's reward video ad API (the host): what the host calls on an adapter.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.RewardVideoAd;

public interface RewardVideoAdApi {
    RewardVideoAd.RewardVideoAdConfigBuilder buildLoadAdConf();

    void loadAd();

    void loadAd(Ad.LoadAdConf adConf);

    void showAd();

    boolean isShow();

    boolean isReady();

    void destroyAd();
}
