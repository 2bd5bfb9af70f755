/*
 * Shows a Huawei splash ad inside a full-screen layout that is added to the host's splash
 * container and removed when the ad ends. loadAd detaches any earlier copy, attaches the layout
 * and registers an activity lifecycle callback, builds a fresh SplashView with its display and
 * load listeners, then starts the load and arms a timeout. The display listener cancels the
 * timeout once the ad shows. The load listener's dismiss and failure handlers detach the layout
 * and pass the outcome to the splash listener held by mObvavoLoadAdConf. A timeout, or a return to
 * the activity after a click, is handled as a dismissal.
 */
package com.obvavo.huaweiAdapter.ad.splash;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.obvavo.ads.Ad;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.factory3.BaseAdFactory;
import com.obvavo.ads.impl.SplashAdConfigBuilderImpl;
import com.obvavo.core.ObvavoActivityLifecycleCallback;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.huaweiAdapter.R;
import com.obvavo.huaweiAdapter.ad.HuaweiAdBase;
import com.obvavo.huaweiAdapter.ad.HuaweiAdLoader;

public class HuaweiSplashAdApiImpl extends HuaweiAdBase<SplashAd , SplashAdConfigBuilderImpl ,
        SplashView , SplashView.SplashAdLoadListener>
        implements SplashAdApi {

    /**
     * One code serves both the delayed timeout armed in loadAd and the immediate post made after a
     * click, and both end in the load listener's onAdDismissed.
     */
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * Root of the inflated huawei_splash layout, created once and reused across loads; it holds
     * the inner ad container plus the app name, description and icon views that
     * createHuaweiSplashAd fills.
     */
    private ViewGroup mSplashAdContainerLayout;

    private final ObjEmptySafety<HuaweiSplashDisplayListener> mDisplayListenerObjSafety =
            ObjEmptySafety.createEmpty();
    //超时后按广告关闭处理
    private final Handler mTimeoutHandler = new Handler(Looper.myLooper() , new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Routes the timeout into the current load listener's onAdDismissed, so a timed-out
            // load takes the same detach-and-notify path as a normal close; nothing happens while
            // no load listener is set.
            mPlatformAdListenerSafety.ifPresent(o -> o.onAdDismissed());
            return false;
        }
    });
    //点击广告后， 回到开屏页面时执行的任务
    private Runnable mWait = null;

    /**
     * Acts only while registered, which is between attachToAdContainer and unAttachToAdContainer.
     * Resumes of any other activity are ignored, and the pending click task runs at most once
     * because mWait is cleared after it runs.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks
            = new ObvavoActivityLifecycleCallback(){
       public void onActivityResumed(Activity activity) {
           if (activity != mActivityContext) {
               return;
           }

           if (mWait != null) {
                mWait.run();
                mWait = null;
           }
       }
    };

    /**
     * The layout is inflated with a null parent, so it stays unattached until loadAd calls
     * attachToAdContainer.
     */
    public HuaweiSplashAdApiImpl(Activity activity, MapWrapper mapWrapper, SplashAd ad) {
        super(activity, mapWrapper, ad, new SplashAdConfigBuilderImpl());
        mSplashAdContainerLayout = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.huawei_splash, null);
    }

    /**
     * This must run after unAttachToAdContainer: a layout that still has a parent is only logged,
     * not re-added, though the callback is registered either way. The container comes from
     * BaseAdFactory for type 1, and if that is null nothing is added.
     */
    private void attachToAdContainer() {
        mActivityContext.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        if (mSplashAdContainerLayout.getParent() == null) {
            FrameLayout splashAdContainerLayout = BaseAdFactory.Companion_2.obtainAdContainerByType(
                    mActivityContext, 1);

            if (splashAdContainerLayout != null) {
                splashAdContainerLayout.addView(mSplashAdContainerLayout ,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

        } else{
            LogTool.e(HuaweiSplashAdApiImpl.class.getSimpleName() , "current splash" +
                    " container bound to the layout tree , please unbind first");
        }
    }

    /**
     * When the layout has no parent, only the unregister step acts, which lets loadAd call this
     * before every attach.
     */
    private void unAttachToAdContainer(){
        mActivityContext.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);

        ViewParent viewParent = mSplashAdContainerLayout.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup)viewParent).removeView(mSplashAdContainerLayout);
        }
    }

    /**
     * Rebuilds the platform objects on each load. Clearing the inner container drops the previous
     * SplashView, and new listener and AdParam objects are stored before the new view is created
     * and loaded.
     */
    private void createHuaweiSplashAd() {
        FrameLayout adContainer = mSplashAdContainerLayout.findViewById(R.id.huawei_splash_ad_container);
        adContainer.removeAllViews();

        mDisplayListenerObjSafety.set(new HuaweiSplashDisplayListener());
        mPlatformAdListenerSafety.set(new HuaweiSplashLoadListener());
        mAdParamObjEmptySafety.set(new AdParam.Builder().build()); //这里addParam 对象使用 EmptySafety 管理

        SplashView splashView = new SplashView(mActivityContext);
        splashView.setAdDisplayListener(mDisplayListenerObjSafety.orElse(null));

        //使用默认开屏的标语
        splashView.setSloganResId(R.mipmap.default_slogan);
        //设置 logo 上面的应用名
        ObjEmptySafety.ofNullable(mSplashAdContainerLayout.findViewById(R.id.huawei_splash_app_name))
                .map(o-> o instanceof TextView ? (TextView) o : null)
                .ifPresent(textView -> {
                    // The title comes from the splash_ad_title_key entry and falls back to the
                    // sdk_name string; the instanceof map above turns a non-TextView into null, so
                    // this block is then skipped.
                    String text = mapWrapper.opt("splash_ad_title_key",
                            mActivityContext.getString(com.obvavo.ads.R.string.sdk_name));
                    textView.setText(text);
                });
        //设置 logo 上面的应用名的文字描述
        ObjEmptySafety.ofNullable(mSplashAdContainerLayout.findViewById(R.id.huawei_splash_app_desc))
                .map(o-> o instanceof TextView ? (TextView) o : null)
                .ifPresent(textView -> {
                    // The description has no fallback text, so without splash_ad_desc_key the view
                    // shows an empty string.
                    String text = mapWrapper.opt("splash_ad_desc_key", "");
                    textView.setText(text);
                });

        //设置 logo 上面的应用图标，使用 ApplicationInfo 上面的， 可能出异常
        Enhance.tryCatchRun(()->{
            // The SplashView logo and the layout's icon image both use the application's icon
            // resource id; a throw from setLogoResId ends the block before the layout icon is set.
            int icon = mActivityContext.getApplicationInfo().icon;//获取应用图标资源的 ID
            //设置 logo 图标
            splashView.setLogoResId(icon);

            //设置 logo 上面的应用图片显示
            ImageView iconImg = mSplashAdContainerLayout.findViewById(R.id.huawei_splash_app_icon);
            iconImg.setImageResource(icon);
        });

        splashView.setMediaNameResId(com.obvavo.core.R.string.sdk_name);
        splashView.setAudioFocusType(1);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT ,
                FrameLayout.LayoutParams.MATCH_PARENT);
        adContainer.addView(splashView , layoutParams);

        // Stored last because loadAd only calls load when this holds a SplashView.
        mPlatformAdSafety.set(splashView);
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // Detaching first lets the attach succeed on a repeat load; a layout that still had a
        // parent would only be logged as an error.
        unAttachToAdContainer();
        attachToAdContainer();
        createHuaweiSplashAd();

        mPlatformAdSafety.ifPresent(splashView -> {
            // Always requests a portrait ad, using the AdParam and load listener that
            // createHuaweiSplashAd has just stored.
            splashView.load(getPlacementId() , ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ,
                    mAdParamObjEmptySafety.orElse(null) ,
                    mPlatformAdListenerSafety.orElse(null));

            //设置超时处理
            mTimeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // Any earlier timer is cleared before re-arming. If "ad_time_out_key" is absent the
            // default is 10 * 1000 = 10000 ms, counted from the load call until onAdShowed or a
            // failed load.
            mTimeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT,
                    mapWrapper.opt("ad_time_out_key" , 10 * 1000).intValue());
        });
    }

    @Override
    public SplashAd.SplashAdConfigBuilder buildLoadAdConf() {
        // Returns the same object that loadAd() passes on, so settings made through it apply to
        // the next load.
        return mObvavoLoadAdConf;
    }

    private class HuaweiSplashDisplayListener extends SplashAdDisplayListener {

        @Override
        public void onAdShowed() {
            // Cancelling the timer first keeps a late timeout from dismissing an ad already on
            // screen.
            mTimeoutHandler.removeMessages(MSG_AD_TIMEOUT);

            mObvavoLoadAdConf.getSplashAdListenerSafety()
                    .ifPresent(splashAdListener -> splashAdListener.onDisplayed(mObvavoAd));
            //打印日志
            AdLoaderFactory.printAdProcess(AdProcess.show_ad, HuaweiSplashAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdClick() {
            mObvavoLoadAdConf.getSplashAdListenerSafety()
                    .ifPresent(splashAdListener -> splashAdListener.onAdClicked(mObvavoAd));

            //打印日志
            AdLoaderFactory.printAdProcess(AdProcess.click_ad, HuaweiSplashAdApiImpl.this, mPlatformAdSafety);

            // When mActivityContext next resumes, the lifecycle callback runs this task. It posts
            // the timeout message at once, which closes the splash through onAdDismissed.
            mWait = new Runnable() {
                @Override
                public void run() {
                    mTimeoutHandler.sendEmptyMessage(MSG_AD_TIMEOUT);
                }
            };

        }
    }

    /**
     * Receives the results of SplashView.load. mTimeoutHandler also calls its onAdDismissed
     * directly when the timeout fires.
     */
    private class HuaweiSplashLoadListener extends SplashView.SplashAdLoadListener {

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Stops the timeout, so no onDismissed follows the error, then detaches and
            // unregisters before the caller hears of the error.
            mTimeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            unAttachToAdContainer();
            mObvavoLoadAdConf.getSplashAdListenerSafety()
                    .ifPresent(splashAdListener -> {
                        splashAdListener.onError(mObvavoAd, HuaweiAdLoader.buildHuaweiAdapterError(errorCode, ""));
                    });
            //打印日志
            AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, HuaweiSplashAdApiImpl.this, mPlatformAdSafety);
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdDismissed() {
            // Reached from the SDK and from the timeout handler; the layout is detached and the
            // callback unregistered before the listener is told.
            unAttachToAdContainer();
            mObvavoLoadAdConf.getSplashAdListenerSafety()
                    .ifPresent(splashAdListener -> splashAdListener.onDismissed(mObvavoAd));
            //打印日志
            AdLoaderFactory.printAdProcess(AdProcess.close_ad, HuaweiSplashAdApiImpl.this, mPlatformAdSafety);
        }
    }
}
