// Stand-in for HMS account's HuaweiIdAuthService (a sign-in service: a plain stand-in): silent
// sign-in succeeds only for a player signed in on HuaweiIdAuthManager; the sign-in intent names a
// sign-in activity that the stand-in does not have.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.support.hwid.SIGN_IN";

    public Task<AuthHuaweiId> silentSignIn() {
        return HuaweiIdAuthManager.getSignedInPlayer() != null
                ? Task.forResult(new AuthHuaweiId())
                : Task.forException(new ApiException(new Status(HuaweiIdAuthManager.STATUS_NOT_SIGNED_IN)));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
