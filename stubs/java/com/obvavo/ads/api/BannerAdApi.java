// Stand-in for the game SDK's banner ad API (the host): what the host calls on an adapter.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;

public interface BannerAdApi {
    BannerAd.BannerAdConfigBuilder buildLoadAdConf();

    void loadAd();

    void loadAd(Ad.LoadAdConf adConf);

    void closeAd();

    void destroyAd();
}
