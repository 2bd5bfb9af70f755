// Stand-in for HMS's ads identifier (a device: a plain stand-in): one advertising id per process.
// Like the device's lookup, which may block, it refuses to run on the main thread.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import java.util.UUID;

public final class AdvertisingIdClient {
    /**
     * Unlike the real id, this changes each process.
     */
    private static final Info INFO = new Info(UUID.randomUUID().toString());

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("getAdvertisingIdInfo called on the main thread");
        }
        return INFO;
    }

    public static final class Info {
        private final String mId;

        Info(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }
}
