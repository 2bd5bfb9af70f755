// Stand-in for AGConnect's options builder (a sign-in service's config: a plain stand-in): reads
// the JSON config from a stream.
package com.huawei.agconnect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptionsBuilder {
    private InputStream mInputStream;

    public AGConnectOptionsBuilder setInputStream(InputStream inputStream) {
        mInputStream = inputStream;
        return this;
    }

    JSONObject build() throws IOException, JSONException {
        try (InputStream inputStream = mInputStream) {
            return new JSONObject(new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
