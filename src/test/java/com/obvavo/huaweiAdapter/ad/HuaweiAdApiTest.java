/*
 * Checks each of the four Huawei ad adapters by the exact sequence of host listener callbacks it
 * produces, with time driven by Robolectric's paused main looper. Each helper builds an adapter
 * from a parameter map and gives it a recording proxy listener. The listener appends each callback
 * name, plus any AdError code, to one events list that the assertions compare in order. Loads are
 * answered after LOAD, shows end after SHOW, and an empty placement id produces INVALID. Tests
 * cover single loading under repeated calls, forwarding of clicks and closes, errors for missing
 * ads or finishing activities, and destroy cutting off pending callbacks.
 */
package com.obvavo.huaweiAdapter.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.ads.AdRequestService;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.RewardAd;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.factory3.BaseAdFactory;
import com.obvavo.core.component.SplashActivity;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.huaweiAdapter.R;
import com.obvavo.huaweiAdapter.ad.banner.HuaweiBannerAdApiImpl;
import com.obvavo.huaweiAdapter.ad.inters.HuaweiIntersAdApiImpl;
import com.obvavo.huaweiAdapter.ad.rewardvideo.HuaweiRewardVideoAdApiImpl;
import com.obvavo.huaweiAdapter.ad.splash.HuaweiSplashAdApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HuaweiAdApiTest {
    /**
     * These mirror the service's own delays, so idle(LOAD) runs exactly up to a posted load answer
     * and idle(SHOW) up to a show's end.
     */
    private static final long LOAD = AdRequestService.LOAD_DELAY_MS;
    private static final long SHOW = AdRequestService.SHOW_DURATION_MS;
    /**
     * The recorder appends ":" and the code, so a load with an empty ad id records "onError:1". A
     * missing container records "onError:" followed by AD_CONTAINER_NULL's code.
     */
    private static final String INVALID = "onError:" + AdRequestService.ERROR_CODE_INVALID_REQUEST;
    private static final String CONTAINER_NULL = "onError:" + AdError.AD_CONTAINER_NULL.code;

    /**
     * JUnit makes a fresh instance for each test, so events and activity start empty and new.
     * Within a test, every adapter writes to this one list, so the order across adapters is
     * checked too.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A host listener of any ad type that records each callback, with the code of an AdError. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> listenerType) {
        // Every AdError among the arguments adds ":" and its code. "onAdLoaded" therefore stays
        // bare, while a failure with code 1 becomes "onError:1".
        return (T) Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType}, (proxy, method, args) -> {
            String event = method.getName();
            for (Object arg : args) {
                if (arg instanceof AdError) {
                    event += ":" + ((AdError) arg).code;
                }
            }
            events.add(event);
            return null;
        });
    }

    /**
     * Arguments alternate key and value; an odd count throws when reading keysAndValues[i + 1].
     * Values keep their type, so "ad_time_out_key" can carry the Integer 100.
     */
    private static MapWrapper params(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new MapWrapper(map);
    }

    /**
     * Runs every main-looper task that falls due within millis of virtual time. idle(0) runs only
     * the tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private HuaweiBannerAdApiImpl banner(BannerAd bannerAd, String placement) {
        HuaweiBannerAdApiImpl banner = new HuaweiBannerAdApiImpl(activity, params("placement_id_key", placement), bannerAd);
        // The listener is set before the adapter is returned, so the test's loadAd callbacks are
        // recorded.
        banner.buildLoadAdConf().setAdListener(recorder(BannerAd.BannerAdListener.class));
        return banner;
    }

    private HuaweiIntersAdApiImpl inters(Activity host, String placement) {
        HuaweiIntersAdApiImpl inters = new HuaweiIntersAdApiImpl(host, params("placement_id_key", placement), new InterstitialAd());
        inters.buildLoadAdConf().setAdListener(recorder(InterstitialAd.InterstitialAdListener.class));
        return inters;
    }

    private HuaweiRewardVideoAdApiImpl reward(String placement) {
        HuaweiRewardVideoAdApiImpl reward = new HuaweiRewardVideoAdApiImpl(activity, params("placement_id_key", placement), new RewardVideoAd());
        reward.buildLoadAdConf().setRewardAdListener(recorder(RewardVideoAd.RewardAdListener.class));
        return reward;
    }

    private HuaweiSplashAdApiImpl splash(Activity host, MapWrapper mapWrapper) {
        HuaweiSplashAdApiImpl splash = new HuaweiSplashAdApiImpl(host, mapWrapper, new SplashAd());
        splash.buildLoadAdConf().setSplashAdListener(recorder(SplashAd.SplashAdListener.class));
        return splash;
    }

    private static ViewGroup splashContainer(Activity host) {
        // The splash tests expect the splash layout as the first child of the container that the
        // factory returns for this host and type.
        return BaseAdFactory.Companion_2.obtainAdContainerByType(host, 1);
    }

    @Test
    public void bannerLoadsOneViewAndForwardsClickAndClose() {
        BannerAd bannerAd = new BannerAd(activity);
        HuaweiBannerAdApiImpl banner = banner(bannerAd, "banner");

        banner.loadAd();
        // The banner view is already a child before any idling, so loadAd attaches it at once. The
        // second loadAd, sent while the first is pending, must not add another view or another
        // onAdLoaded.
        View bannerView = bannerAd.getChildAt(0);
        banner.loadAd();
        idle(LOAD);
        assertEquals(1, bannerAd.getChildCount());
        assertSame(bannerView, bannerAd.getChildAt(0));
        assertTrue(bannerView instanceof BannerView);

        // A click on the platform banner is expected to arrive as onAdClicked. closeAd then
        // removes the view and reports onAdClose.
        bannerView.performClick();
        banner.closeAd();
        assertEquals(0, bannerAd.getChildCount());
        assertEquals(List.of("onAdLoaded", "onAdClicked", "onAdClose"), events);
    }

    @Test
    public void bannerReportsPlatformErrorAndDestroyEndsCallbacks() {
        BannerAd bannerAd = new BannerAd(activity);
        // The empty placement fails after LOAD, and INVALID is the only event recorded.
        banner(bannerAd, "").loadAd();
        idle(LOAD);
        assertEquals(List.of(INVALID), events);

        HuaweiBannerAdApiImpl destroyed = banner(bannerAd, "banner");
        destroyed.loadAd();
        // destroyAd runs before the 300 ms answer arrives. Afterwards there is no child and no new
        // event, so destroy has to drop the pending answer as well as the view.
        destroyed.destroyAd();
        idle(LOAD);
        assertEquals(0, bannerAd.getChildCount());
        assertEquals(List.of(INVALID), events);
    }

    @Test
    public void interstitialLoadsShowsAndDismisses() {
        HuaweiIntersAdApiImpl inters = inters(activity, "inters");
        inters.loadAd();
        idle(LOAD);
        assertTrue(inters.isReady());

        inters.showAd();
        // isShow turns true as soon as showAd runs and false once SHOW has passed. isReady is
        // false by then because a show uses up the loaded ad.
        assertTrue(inters.isShow());
        idle(SHOW);
        assertFalse(inters.isShow());
        assertFalse(inters.isReady());
        assertEquals(List.of("onAdLoaded", "onDisplayed", "onDismissed"), events);
    }

    @Test
    public void interstitialReportsMissingAdFinishingActivityAndPlatformError() {
        // showAd with nothing loaded reports CONTAINER_NULL at once. The second adapter, with an
        // empty placement, then adds INVALID after LOAD.
        inters(activity, "inters").showAd();
        inters(activity, "").loadAd();
        idle(LOAD);

        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        HuaweiIntersAdApiImpl loaded = inters(finishing, "inters");
        loaded.loadAd();
        idle(LOAD);
        // The activity finishes after the ad has loaded, so even a loaded ad reports
        // CONTAINER_NULL on a finishing host.
        finishing.finish();
        loaded.showAd();
        assertEquals(List.of(CONTAINER_NULL, INVALID, "onAdLoaded", CONTAINER_NULL), events);
    }

    @Test
    public void rewardVideoLoadsOncePlaysAndRewards() {
        HuaweiRewardVideoAdApiImpl reward = reward("reward");
        reward.loadAd();
        // The repeated load while one is pending must produce a single onAdLoaded.
        reward.loadAd();
        idle(LOAD);
        assertTrue(reward.isReady());

        reward.showAd();
        idle(SHOW);
        assertFalse(reward.isReady());
        assertEquals(List.of("onAdLoaded", "onRewardVideoPlayStart", "onReward", "onRewardVideoClose"), events);
    }

    @Test
    public void rewardVideoReportsMissingAdFailedShowAndDestroy() {
        reward("reward").showAd();

        HuaweiRewardVideoAdApiImpl loading = reward("reward");
        loading.loadAd();
        // Showing while the load is still pending reports onRewardVideoPlayFailed with RewardAd's
        // not-loaded code. destroyAd then stops the pending load, so no onAdLoaded follows.
        loading.showAd();
        loading.destroyAd();
        idle(LOAD);
        assertEquals(List.of(CONTAINER_NULL, "onRewardVideoPlayFailed:" + RewardAd.ERROR_CODE_NOT_LOADED), events);
    }

    @Test
    public void splashShowsInContainerAndDismissesOnReturnFromClick() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity host = controller.get();
        // No title key is given, so the app-name view is expected to show the host's sdk_name
        // string, and the description comes from "splash_ad_desc_key".
        splash(host, params("placement_id_key", "splash", "splash_ad_desc_key", "desc")).loadAd();

        // The splash layout is attached synchronously by loadAd, before the load answer, which is
        // why its texts can be read before idling.
        ViewGroup layout = (ViewGroup) splashContainer(host).getChildAt(0);
        assertEquals(host.getString(com.obvavo.ads.R.string.sdk_name),
                ((TextView) layout.findViewById(R.id.huawei_splash_app_name)).getText().toString());
        assertEquals("desc", ((TextView) layout.findViewById(R.id.huawei_splash_app_desc)).getText().toString());
        idle(LOAD);

        ((ViewGroup) layout.findViewById(R.id.huawei_splash_ad_container)).getChildAt(0).performClick();
        // Pausing and resuming stands for returning from the click's destination. idle(0) runs the
        // work this posts, after which the layout must be detached and onDismissed recorded.
        controller.pause().resume();
        idle(0);
        assertNull(layout.getParent());
        assertEquals(List.of("onDisplayed", "onAdClicked", "onDismissed"), events);
    }

    @Test
    public void splashAttachesOnceTimesOutAndDetachesOnError() {
        SplashActivity twice = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HuaweiSplashAdApiImpl splash = splash(twice, params("placement_id_key", "splash", "splash_ad_title_key", "title"));
        splash.loadAd();
        splash.loadAd();
        // A second loadAd still leaves one child, and "splash_ad_title_key" overrides the app
        // name.
        assertEquals(1, splashContainer(twice).getChildCount());
        assertEquals("title", ((TextView) splashContainer(twice).findViewById(R.id.huawei_splash_app_name)).getText().toString());

        SplashActivity slow = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A 100 ms timeout is shorter than LOAD (300 ms), so the timeout fires first. It empties
        // the container and records onDismissed as the only event so far.
        splash(slow, params("placement_id_key", "splash", "ad_time_out_key", 100)).loadAd();
        idle(100);
        assertEquals(0, splashContainer(slow).getChildCount());
        assertEquals(List.of("onDismissed"), events);

        SplashActivity failing = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A 1000 ms timeout outlasts LOAD, so the empty-placement error arrives first and must
        // detach the layout. Only the last event is asserted.
        splash(failing, params("placement_id_key", "", "ad_time_out_key", 1000)).loadAd();
        idle(1000);
        assertEquals(0, splashContainer(failing).getChildCount());
        assertEquals(INVALID, events.get(events.size() - 1));
    }
}
