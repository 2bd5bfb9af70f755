// Stand-in for the game SDK's banner ad (the host): the container view the adapter fills, its
// listener and its load configuration.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.obvavo.ads.core.AdError;

public class BannerAd extends FrameLayout {
    public BannerAd(Context context) {
        super(context);
    }

    public interface BannerAdListener {
        void onAdLoaded(BannerAd ad);

        void onError(BannerAd ad, AdError adError);

        void onAdClose(BannerAd ad);

        void onAdClicked(BannerAd ad);
    }

    public interface BannerAdConfigBuilder extends Ad.LoadAdConf {
        BannerAdConfigBuilder setAdListener(BannerAdListener listener);
    }
}
