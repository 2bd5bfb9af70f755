// Stand-in for HMS account's HuaweiIdAuthParamsHelper (a sign-in service: a plain stand-in).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams mParams;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        mParams = params;
    }

    public HuaweiIdAuthParams createParams() {
        return mParams;
    }
}
