// Stand-in for the game SDK's splash ad (the host): its listener and load configuration.
package com.obvavo.ads;

import com.obvavo.ads.core.AdError;

public class SplashAd {
    public interface SplashAdListener {
        void onError(SplashAd ad, AdError adError);

        void onDisplayed(SplashAd ad);

        void onAdClicked(SplashAd ad);

        void onDismissed(SplashAd ad);
    }

    public interface SplashAdConfigBuilder extends Ad.LoadAdConf {
        SplashAdConfigBuilder setSplashAdListener(SplashAdListener listener);
    }
}
