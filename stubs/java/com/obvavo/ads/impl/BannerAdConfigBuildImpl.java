// Stand-in for the game SDK's banner load configuration (the host): holds the listener it is given.
package com.obvavo.ads.impl;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.ObjEmptySafety;

public class BannerAdConfigBuildImpl implements BannerAd.BannerAdConfigBuilder {
    private final ObjEmptySafety<BannerAd.BannerAdListener> mAdListenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public BannerAd.BannerAdConfigBuilder setAdListener(BannerAd.BannerAdListener listener) {
        mAdListenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<BannerAd.BannerAdListener> getAdListenerSafety() {
        return mAdListenerSafety;
    }
}
