// Stand-in for the game SDK's ad loader factory (the host): logs each step of an ad.
package com.obvavo.ads.core;

import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.ObjEmptySafety;

public final class AdLoaderFactory {
    private AdLoaderFactory() {
    }

    public static void printAdProcess(AdProcess adProcess, Object adApi, ObjEmptySafety<?> platformAd) {
        LogTool.d(adApi.getClass().getSimpleName(), adProcess + " " + platformAd.orElse(null));
    }
}
