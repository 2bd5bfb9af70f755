package com.obvavo.huaweiAdapter.ad;

import android.app.Activity;

import com.huawei.hms.ads.AdParam;
import com.obvavo.ads.Ad;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;

/**
 * Base of the Huawei ad adapters: holds the host's activity, parameters, ad object and load
 * configuration, and the platform ad with its listener and request parameters.
 *
 * @param <A> the host's ad object
 * @param <C> the host's load configuration
 * @param <P> the platform ad
 * @param <L> the platform ad listener
 */
public abstract class HuaweiAdBase<A, C extends Ad.LoadAdConf, P, L> {

    /**
     * Key under which the host passes the platform ad id in its parameter map.
     */
    public static final String PLACEMENT_ID_KEY = "placement_id_key";

    protected final Activity mActivityContext;
    protected final MapWrapper mapWrapper;
    protected final A mObvavoAd;
    protected final C mObvavoLoadAdConf;

    /**
     * All three slots start empty, and destroyAd empties them again.
     */
    protected final ObjEmptySafety<P> mPlatformAdSafety = ObjEmptySafety.createEmpty();
    protected final ObjEmptySafety<L> mPlatformAdListenerSafety = ObjEmptySafety.createEmpty();
    protected final ObjEmptySafety<AdParam> mAdParamObjEmptySafety = ObjEmptySafety.createEmpty();

    // Set by the platform callbacks: true once an ad has loaded, false when it is used up or failed.
    protected volatile boolean isReady = false;

    protected HuaweiAdBase(Activity activity, MapWrapper mapWrapper, A obvavoAd, C loadAdConf) {
        this.mActivityContext = activity;
        this.mapWrapper = mapWrapper;
        this.mObvavoAd = obvavoAd;
        this.mObvavoLoadAdConf = loadAdConf;
    }

    /**
     * The platform ad id, from the host's parameter "placement_id_key"; empty when absent.
     */
    protected String getPlacementId() {
        return mapWrapper.opt(PLACEMENT_ID_KEY, "");
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * Drops the platform ad, its listener and parameters; a new loadAd starts over.
     */
    public void destroyAd() {
        // isReady is cleared before the ad is dropped, so a caller never sees true for an ad that
        // is gone.
        isReady = false;
        mPlatformAdSafety.set(null);
        mPlatformAdListenerSafety.set(null);
        mAdParamObjEmptySafety.set(null);
    }
}
