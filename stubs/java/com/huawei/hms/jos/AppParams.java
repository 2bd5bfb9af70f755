// Stand-in for HMS JOS's AppParams (a sign-in service: a plain stand-in).
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    final AntiAddictionCallback mAntiAddictionCallback;

    public AppParams(AccountAuthParams authParams, AntiAddictionCallback antiAddictionCallback) {
        mAntiAddictionCallback = antiAddictionCallback;
    }
}
