// Stand-in for HMS's Status (a sign-in service: a plain stand-in): a status code.
package com.huawei.hms.support.api.client;

public class Status {
    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
