// Stand-in for the HMS ads service (an ad service: a plain stand-in). It answers a load on the main
// looper after a short delay: failing with ERROR_CODE_INVALID_REQUEST when the ad id is empty, and
// loaded otherwise. A shown ad ends after SHOW_DURATION_MS.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.IntConsumer;

public final class AdRequestService {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final long LOAD_DELAY_MS = 300;
    public static final long SHOW_DURATION_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoading;
    private boolean mLoaded;

    public void load(String adId, Runnable onLoaded, IntConsumer onFailed) {
        mLoading = true;
        mLoaded = false;
        mHandler.postDelayed(() -> {
            mLoading = false;
            if (TextUtils.isEmpty(adId)) {
                onFailed.accept(ERROR_CODE_INVALID_REQUEST);
            } else {
                mLoaded = true;
                onLoaded.run();
            }
        }, LOAD_DELAY_MS);
    }

    /**
     * Uses up a loaded ad for one show, and ends the show after SHOW_DURATION_MS; false when no ad
     * is loaded.
     */
    public boolean show(Runnable onShowEnd) {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mHandler.postDelayed(onShowEnd, SHOW_DURATION_MS);
        return true;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Drops every pending answer, so nothing calls back any more.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        mLoading = false;
        mLoaded = false;
    }
}
