/*
 * Handles the outcome of the update check started in HuaweiUserCenter.init. When the update SDK
 * delivers upgrade info, it shows the update dialog on the activity given to the constructor; the
 * market callbacks only log a warning or do nothing.
 */
package com.obvavo.huaweiAdapter.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class UpdateCallBack implements CheckUpdateCallBack {
    private Activity apiActivity;

    public UpdateCallBack(Activity activity) {
        apiActivity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            Serializable seri = intent.getSerializableExtra("updatesdk_update_info");
            // A null intent, or an extra of any other type, is ignored, so no dialog appears.
            if (seri instanceof ApkUpgradeInfo) {
                ApkUpgradeInfo info = (ApkUpgradeInfo) seri;
                //获取到版本信息，显示版本更新弹窗
                JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity,
                        info, false);
            }
        }
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {
        Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
    }

    @Override
    public void onMarketStoreError(int errorCode) {

    }

    @Override
    public void onUpdateStoreError(int errorCode) {

    }
}
