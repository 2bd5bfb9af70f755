// Stand-in for the game SDK's interstitial ad (the host): its listener and load configuration.
package com.obvavo.ads;

import com.obvavo.ads.core.AdError;

public class InterstitialAd {
    public interface InterstitialAdListener {
        void onAdLoaded(InterstitialAd ad);

        void onError(InterstitialAd ad, AdError adError);

        void onDisplayed(InterstitialAd ad);

        void onDismissed(InterstitialAd ad);

        void onAdClicked(InterstitialAd ad);
    }

    public interface InterstitialAdConfigBuilder extends Ad.LoadAdConf {
        InterstitialAdConfigBuilder setAdListener(InterstitialAdListener listener);
    }
}
