/*
 * Drives the Huawei adapter end to end under Robolectric and prints each answer instead of
 * asserting anything. It initializes the user center, sets up a game activity and signs in a
 * player named by the "player" system property, then asks for login, user info and the signature.
 * Next it builds one adapter of each ad type on a shared parameter map, attaches printing
 * listeners, loads all four and advances the main looper. Finally it shows the interstitial and
 * reward video and advances the looper again so delayed callbacks can run.
 */
package com.obvavo.huaweiAdapter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.core.AdError;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.huaweiAdapter.ad.banner.HuaweiBannerAdApiImpl;
import com.obvavo.huaweiAdapter.ad.inters.HuaweiIntersAdApiImpl;
import com.obvavo.huaweiAdapter.ad.rewardvideo.HuaweiRewardVideoAdApiImpl;
import com.obvavo.huaweiAdapter.ad.splash.HuaweiSplashAdApiImpl;
import com.obvavo.huaweiAdapter.usercenter.HuaweiUserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

/**
 * The start: plays the game SDK host under Robolectric and prints every callback it receives.
 * Run with mvn -q test -Dtest=HuaweiAdapterExample [-Dplayer=NAME] [-Dplacement=AD_ID].
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiAdapterExample {

    /**
     * A null value prints nothing after the callback name, so print("login", "result", null) gives
     * "login result", while a value of true gives "login result true".
     */
    private static void print(String who, String callback, Object value) {
        System.out.println(who + " " + callback + (value == null ? "" : " " + value));
    }

    /** A host listener of any ad type that prints each callback, with the code of an AdError. */
    @SuppressWarnings("unchecked")
    private static <T> T printer(String ad, Class<T> listenerType) {
        // One dynamic proxy handler serves every listener interface. Each call returns null, so it
        // only suits listener methods that return void or an object type; for a primitive return
        // type, the proxy would throw on the null.
        return (T) Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType}, (proxy, method, args) -> {
            // Only the second argument is checked for an AdError. A callback whose second argument
            // is an AdError with code 1 prints "code=1"; any other callback prints its name alone.
            Object error = args.length > 1 && args[1] instanceof AdError ? "code=" + ((AdError) args[1]).code : null;
            print(ad, method.getName(), error);
            return null;
        });
    }

    @Test
    public void run() {
        // The user center is initialized with the application before any activity is built. The
        // user-center tests show that work queued on it only runs once a game activity is set up.
        HuaweiUserCenter userCenter = new HuaweiUserCenter();
        userCenter.initUserCenter(AndroidApplication.getApplication());
        GameCoreActivity activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        // Replays what the user center logged under its class-name tag during init and activity
        // setup, so those messages appear in the output before the login lines.
        ShadowLog.getLogsForTag(HuaweiUserCenter.class.getSimpleName()).forEach(log -> print("init", log.msg, null));

        // With a player signed in first, login, user info and the signature answer for that
        // player. With no player, the user-center tests expect null info and a null signature.
        HuaweiIdAuthManager.signIn(System.getProperty("player", "player"));
        userCenter.login(activity, result -> print("login", "result", result));
        // info can be null, for example with no signed-in player or a non-activity context, so the
        // lambda guards it before reading userName.
        userCenter.getUserInfo(activity, info -> print("userInfo", "result", info == null ? null : info.userName));
        userCenter.getUserSignature(activity, data -> print("signature", "result", data == null ? null : data.toJson()));

        // All four adapters share this map. When the "placement" property is unset, the ad id is
        // empty, and the ad request service then answers each load with ERROR_CODE_INVALID_REQUEST
        // after its load delay.
        MapWrapper mapWrapper = new MapWrapper(Collections.singletonMap("placement_id_key", System.getProperty("placement", "")));

        BannerAd bannerAd = new BannerAd(activity);
        HuaweiBannerAdApiImpl banner = new HuaweiBannerAdApiImpl(activity, mapWrapper, bannerAd);
        // The listener goes on the configuration that buildLoadAdConf returns. It must be set
        // before loadAd, or the load's callbacks never reach the printer.
        banner.buildLoadAdConf().setAdListener(printer("banner", BannerAd.BannerAdListener.class));
        HuaweiIntersAdApiImpl inters = new HuaweiIntersAdApiImpl(activity, mapWrapper, new InterstitialAd());
        inters.buildLoadAdConf().setAdListener(printer("interstitial", InterstitialAd.InterstitialAdListener.class));
        HuaweiRewardVideoAdApiImpl reward = new HuaweiRewardVideoAdApiImpl(activity, mapWrapper, new RewardVideoAd());
        reward.buildLoadAdConf().setRewardAdListener(printer("rewardVideo", RewardVideoAd.RewardAdListener.class));
        HuaweiSplashAdApiImpl splash = new HuaweiSplashAdApiImpl(activity, mapWrapper, new SplashAd());
        splash.buildLoadAdConf().setSplashAdListener(printer("splash", SplashAd.SplashAdListener.class));

        banner.loadAd();
        inters.loadAd();
        reward.loadAd();
        splash.loadAd();
        // Advances the main looper's virtual clock by one second. This passes LOAD_DELAY_MS (300
        // ms), so every queued load answer runs before isReady is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // This reads true only if the interstitial's load was answered as loaded, which needs a
        // non-empty placement.
        print("interstitial", "isReady", inters.isReady());
        inters.showAd();
        reward.showAd();
        // Fifteen seconds passes SHOW_DURATION_MS (3000 ms), so the show-end callbacks posted by
        // showAd run and print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }
}
