// Stand-in for HMS JOS's app update client (a plain stand-in): a check answers with the update that
// JosApps.publishUpdate published, if any; the update dialog is a plain dialog.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (JosApps.sPublishedUpdate != null) {
            intent.putExtra("updatesdk_update_info", JosApps.sPublishedUpdate);
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context).setMessage("A new version is available.").setCancelable(!forceUpdate).show();
    }
}
