/*
 * Adapts the Huawei HMS reward ad to the obvavo RewardVideoAdApi. Each load builds a new load
 * listener, play listener, AdParam and RewardAd, then starts loading. Load results set the base
 * isReady and go to the reward listener held by the load config. showAd plays the ad with the play
 * listener, whose open, fail, close and reward events are forwarded the same way. Two atomic flags
 * are shared: one ignores repeat loads while a load is pending, and one keeps an ad that is still
 * playing from being destroyed.
 */
package com.obvavo.huaweiAdapter.ad.rewardvideo;

import android.app.Activity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.obvavo.ads.Ad;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.impl.RewardVideoAdConfigBuildImpl;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.huaweiAdapter.ad.HuaweiAdBase;
import com.obvavo.huaweiAdapter.ad.HuaweiAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class HuaweiRewardVideoAdApiImpl
        extends HuaweiAdBase<RewardVideoAd,
        RewardVideoAdConfigBuildImpl,
        RewardAd,
        RewardAdLoadListener>
        implements RewardVideoAdApi {

    // 华为广告的 播放监听
    private final ObjEmptySafety<HuaweiRewardVideoAdPlayListener> mRewardVideoPlayListenerSafety = ObjEmptySafety.createEmpty();
    // 是否正在加载中。
    private final AtomicBoolean isLoadingFlag = new AtomicBoolean(false);

    // 是否正在显示中。
    private final AtomicBoolean isShowFlag = new AtomicBoolean(false);

    public HuaweiRewardVideoAdApiImpl(Activity activityContext,
                                      MapWrapper channelCreateAdParam,
                                      RewardVideoAd obvavoAd) {
        super(activityContext, channelCreateAdParam, obvavoAd, new RewardVideoAdConfigBuildImpl());
    }

    /**
     * 创建华为的激励视频广告
     */
    private void createHuaweiRewardVideoAd() {
        // 监听事件
        mPlatformAdListenerSafety.set(new HuaweiRewardVideoAdListener()).ifPresent(huaweiRewardVideoAdListener -> {
            // 播放事件
            mRewardVideoPlayListenerSafety.set(new HuaweiRewardVideoAdPlayListener());
            // 创建华为的广告对象。
            mAdParamObjEmptySafety.set(new AdParam.Builder().build());
            // The previous RewardAd is destroyed before its replacement is stored, unless it is
            // still showing, so that its reward and close still arrive.
            if (!isShowFlag.get()) {
                mPlatformAdSafety.ifPresent(RewardAd::destroy);
            }
            // Each load gets a new RewardAd bound to the current Activity and this placement id.
            RewardAd rewardAd = new RewardAd(mActivityContext, getPlacementId());
            mPlatformAdSafety.set(rewardAd);
        });
    }

    @Override
    public void loadAd() {
        // Loads with the config held by the base class.
        loadAd(mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // 未开始加载，则开始加载。
        if (!isLoadingFlag.get()) {
            // A call made while a load is pending is ignored. Only onRewardedLoaded or
            // onRewardAdFailedToLoad clears the flag and allows the next load.
            createHuaweiRewardVideoAd();
            // 广告对象不为空
            mPlatformAdSafety.ifPresent(rewardAd -> {
                // 加载广告。
                rewardAd.loadAd(
                        mAdParamObjEmptySafety.orElse(null),
                        mPlatformAdListenerSafety.orElse(null));
                // The flag is set only inside ifPresent, so it stays false if no RewardAd was
                // stored.
                isLoadingFlag.set(true);
            });
        } // 正在加载则忽略。

    }

    @Override
    public RewardVideoAd.RewardVideoAdConfigBuilder buildLoadAdConf() {
        // Returns the same config object on every call, so changes made through it also apply to
        // later loads.
        return mObvavoLoadAdConf;
    }

    @Override
    public void showAd() {
        // 显示广告
        mPlatformAdSafety
                // 是否销毁了
                .map(rewardAd -> {
                    // A finishing or destroyed Activity maps the ad to null so it is not shown on
                    // that Activity.
                    if (mActivityContext.isFinishing() ||
                            mActivityContext.isDestroyed()) {
                        return null;
                    }
                    return rewardAd;
                })
                .ifPresent(rewardAd -> rewardAd.show(mActivityContext,
                        mRewardVideoPlayListenerSafety.orElse(null)))
                .ifNotPresent(() -> {
                    // Also reached when loadAd was never called and no RewardAd exists. The reward
                    // listener then gets AD_CONTAINER_NULL instead of a play event.
                    mObvavoLoadAdConf
                            .getRewardAdListenerSafety()
                            .ifPresent(rewardAdListener -> rewardAdListener.onError(mObvavoAd,
                                    AdError.AD_CONTAINER_NULL));
                });
    }

    @Override
    public boolean isShow() {
        // True from onRewardAdOpened until onRewardAdClosed.
        return isShowFlag.get();
    }

    @Override
    public boolean isReady() {
        // Both the flag from the load callbacks and the SDK's own isLoaded must hold. If isReady
        // is false, the && stops before get() is read.
        return super.isReady() && mPlatformAdSafety.get().isLoaded();
    }

    @Override
    public void destroyAd() {
        // Unlike a reload, this destroys the Huawei ad even while it is showing, before the base
        // class cleans up.
        mPlatformAdSafety.ifPresent(RewardAd::destroy);
        super.destroyAd();
    }

    //////////////////////////////////////////////////////
    ////////////////  加载广告监听 ////////////////////////
    //////////////////////////////////////////////////////
    private class HuaweiRewardVideoAdListener extends RewardAdLoadListener {

        @Override
        public void onRewardedLoaded() {
            // 广告已经加载了，未显示。
            isLoadingFlag.set(false);
            // Marks the ad usable. isReady is inherited from the base class and stays true until a
            // show failure or close.
            isReady = true;
            // 回调加载成功
            mObvavoLoadAdConf.getRewardAdListenerSafety().ifPresent(rewardAdListener -> rewardAdListener
                    .onAdLoaded(mObvavoAd));
        }

        @Override
        public void onRewardAdFailedToLoad(int errorCode) {
            // 加载失败。
            isLoadingFlag.set(false);
            isReady = false;
            // 加载失败，回调 加载失败事件。
            mObvavoLoadAdConf.getRewardAdListenerSafety().ifPresent(rewardAdListener -> {
                // The HMS error code is converted with an empty message.
                AdError adError = HuaweiAdLoader.buildHuaweiAdapterError(errorCode, "");
                rewardAdListener.onError(mObvavoAd, adError);
            });
        }
    }

    //////////////////////////////////////////////////////
    ////////////////  播放广告监听 ////////////////////////
    //////////////////////////////////////////////////////
    private class HuaweiRewardVideoAdPlayListener extends RewardAdStatusListener {

        @Override
        public void onRewardAdOpened() {
            // 广告将要播放回调。
            isShowFlag.set(true);
            // By this point the show flag is set, so a reload started during playback will not
            // destroy the ad that is playing.
            mObvavoLoadAdConf.getRewardAdListenerSafety().ifPresent(rewardAdListener -> {
                rewardAdListener.onRewardVideoPlayStart(mObvavoAd);
            });
        }

        @Override
        public void onRewardAdFailedToShow(int errorCode) {
            // 广告不能显示了。
            isReady = false;
            // Clears readiness so isReady reports false until a new load succeeds.
            mObvavoLoadAdConf.getRewardAdListenerSafety().ifPresent(rewardAdListener -> {
                // Like the load failure, the platform error code is passed through.
                AdError adError = HuaweiAdLoader.buildHuaweiAdapterError(errorCode, "");
                rewardAdListener.onRewardVideoPlayFailed(mObvavoAd, adError);
            });
        }

        @Override
        public void onRewardAdClosed() {
            // 播放完毕。
            isShowFlag.set(false);
            // Clearing both flags means the next loadAd will destroy this used RewardAd before it
            // creates a new one.
            isReady = false; // 播放完毕，不可用。
            mObvavoLoadAdConf.getRewardAdListenerSafety().ifPresent(rewardAdListener -> {
                rewardAdListener.onRewardVideoClose(mObvavoAd);
            });
        }

        @Override
        public void onRewarded(Reward reward) {
            // 播放完毕，激励
            mObvavoLoadAdConf.getRewardAdListenerSafety().ifPresent(rewardAdListener -> {
                // Only the obvavo ad is passed on. The Reward argument is not forwarded.
                rewardAdListener.onReward(mObvavoAd);
            });
        }

    }
}
