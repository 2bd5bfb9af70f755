package com.obvavo.huaweiAdapter.ad;

import com.obvavo.ads.core.AdError;

/**
 * Turns Huawei platform errors into the SDK's AdError.
 */
public final class HuaweiAdLoader {

    private HuaweiAdLoader() {
    }

    /**
     * The code and message are passed through unchanged.
     */
    public static AdError buildHuaweiAdapterError(int code, String message) {
        return new AdError(code, message);
    }
}
