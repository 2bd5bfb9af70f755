// Stand-in for AGConnect (a sign-in service's config: a plain stand-in): keeps the options read.
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public final class AGConnectInstance {
    private static JSONObject sOptions;

    private AGConnectInstance() {
    }

    public static void initialize(Context context, AGConnectOptionsBuilder builder) throws IOException, JSONException {
        sOptions = builder.build();
    }
}
