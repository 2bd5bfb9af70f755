// Stand-in for HMS ads' SplashView (an ad service: a plain stand-in): loads through
// AdRequestService; a loaded ad shows at once and is dismissed after the show, and a click on the
// shown view is the ad's click, which leaves the dismissal to the app. It draws no ad.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdRequestService;

public class SplashView extends FrameLayout {
    private final AdRequestService mRequestService = new AdRequestService();
    private SplashAdDisplayListener mDisplayListener;
    private boolean mShowing;

    public SplashView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (mShowing) {
                mShowing = false;
                mRequestService.cancel();
                mDisplayListener.onAdClick();
            }
        });
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        mDisplayListener = displayListener;
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Ignored in this stub, unlike the real SplashView, which shows this logo.
     */
    public void setLogoResId(int resId) {
    }

    public void setMediaNameResId(int resId) {
    }

    public void setAudioFocusType(int audioFocusType) {
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        mRequestService.load(adId, () -> {
            listener.onAdLoaded();
            mShowing = mRequestService.show(() -> {
                mShowing = false;
                listener.onAdDismissed();
            });
            mDisplayListener.onAdShowed();
        }, listener::onAdFailedToLoad);
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
