// Stand-in for HMS app update's ApkUpgradeInfo (a plain stand-in): a published update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
