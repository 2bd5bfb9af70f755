// Stand-in for HMS's HuaweiMobileServicesUtil (a plain stand-in): keeps the application.
package com.huawei.hms.api;

import android.app.Application;

public final class HuaweiMobileServicesUtil {
    private static Application sApplication;

    private HuaweiMobileServicesUtil() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
