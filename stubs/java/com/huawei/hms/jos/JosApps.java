// Stand-in for HMS JOS (a sign-in service: a plain stand-in). setInitFailure, publishUpdate and
// endPlayTime are called only by a test or the example.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

public final class JosApps {
    static int sInitFailureCode;
    static ApkUpgradeInfo sPublishedUpdate;
    static AppParams sAppParams;

    private JosApps() {
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }

    /**
     * Makes every later init fail with this status code; 0 lets it succeed again.
     */
    public static void setInitFailure(int statusCode) {
        sInitFailureCode = statusCode;
    }

    /**
     * Publishes an update for the next checks, or withdraws it with null.
     */
    public static void publishUpdate(ApkUpgradeInfo info) {
        sPublishedUpdate = info;
    }

    /**
     * Ends the player's play time: the anti-addiction callback of the last successful init runs.
     */
    public static void endPlayTime() {
        sAppParams.mAntiAddictionCallback.onExit();
    }
}
