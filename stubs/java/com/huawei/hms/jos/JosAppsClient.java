// Stand-in for HMS JOS's JosAppsClient (a sign-in service: a plain stand-in): init succeeds unless
// JosApps.setInitFailure set a status code.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class JosAppsClient {
    JosAppsClient() {
    }

    public Task<Void> init(AppParams appParams) {
        if (JosApps.sInitFailureCode != 0) {
            return Task.forException(new ApiException(new Status(JosApps.sInitFailureCode)));
        }
        JosApps.sAppParams = appParams;
        return Task.forResult(null);
    }
}
