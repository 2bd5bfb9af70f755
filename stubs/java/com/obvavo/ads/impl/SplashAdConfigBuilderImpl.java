// Stand-in for the game SDK's splash load configuration (the host): holds the listener it is given.
package com.obvavo.ads.impl;

import com.obvavo.ads.SplashAd;
import com.obvavo.core.tool.ObjEmptySafety;

public class SplashAdConfigBuilderImpl implements SplashAd.SplashAdConfigBuilder {
    private final ObjEmptySafety<SplashAd.SplashAdListener> mSplashAdListenerSafety = ObjEmptySafety.createEmpty();

    @Override
    public SplashAd.SplashAdConfigBuilder setSplashAdListener(SplashAd.SplashAdListener listener) {
        mSplashAdListenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<SplashAd.SplashAdListener> getSplashAdListenerSafety() {
        return mSplashAdListenerSafety;
    }
}
