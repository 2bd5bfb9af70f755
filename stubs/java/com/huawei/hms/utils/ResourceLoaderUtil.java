// Stand-in for HMS's ResourceLoaderUtil (a plain stand-in): keeps the context.
package com.huawei.hms.utils;

import android.content.Context;

public final class ResourceLoaderUtil {
    private static Context sContext;

    private ResourceLoaderUtil() {
    }

    public static void setmContext(Context context) {
        sContext = context;
    }
}
