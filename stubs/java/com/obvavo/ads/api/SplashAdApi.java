// Stand-in for the game SDK's splash ad API (the host): what the host calls on an adapter.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.SplashAd;

public interface SplashAdApi {
    SplashAd.SplashAdConfigBuilder buildLoadAdConf();

    void loadAd();

    void loadAd(Ad.LoadAdConf adConf);
}
