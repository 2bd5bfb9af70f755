// Stand-in for HMS account's HuaweiIdAuthResult (a sign-in service: a plain stand-in): reads the
// status of an explicit sign-in from {"status":{"statusCode":N}}.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status mStatus;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        mStatus = new Status(new JSONObject(json).getJSONObject("status").getInt("statusCode"));
        return this;
    }

    public Status getStatus() {
        return mStatus;
    }
}
