// Stand-in for the game SDK's analytics report (the host): only keeps its advertising id.
package com.obvavo.user;

public class UmengAndTrackingEventReport {
    private final String mAdvertisingId;

    public UmengAndTrackingEventReport(String advertisingId) {
        mAdvertisingId = advertisingId;
    }

    public String getAdvertisingId() {
        return mAdvertisingId;
    }
}
