// Stand-in for the game SDK's interstitial ad API (the host): what the host calls on an adapter.
package com.obvavo.ads.api;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.core.tool.MapWrapper;

public interface InterstitialAdApi {
    InterstitialAd.InterstitialAdConfigBuilder buildLoadAdConf();

    void loadAd();

    void loadAd(Ad.LoadAdConf adConf);

    Activity getActivity();

    MapWrapper getMapWrapper();

    void showAd();

    boolean isShow();

    boolean isReady();
}
