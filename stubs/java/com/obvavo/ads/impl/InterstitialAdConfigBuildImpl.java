// Stand-in for the game SDK's interstitial load configuration (the host): holds the listener it is
// given.
package com.obvavo.ads.impl;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.core.tool.ObjEmptySafety;

public class InterstitialAdConfigBuildImpl implements InterstitialAd.InterstitialAdConfigBuilder {
    private final ObjEmptySafety<InterstitialAd.InterstitialAdListener> mAdListenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public InterstitialAd.InterstitialAdConfigBuilder setAdListener(InterstitialAd.InterstitialAdListener listener) {
        mAdListenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<InterstitialAd.InterstitialAdListener> getAdListenerSafety() {
        return mAdListenerSafety;
    }
}
