// Stand-in for the game SDK's user data (the host): a user id and its signature.
package com.obvavo.user.result;

import org.json.JSONException;
import org.json.JSONObject;

public class Data {
    public final String userId;
    public final String signature;

    public Data(String userId, String signature) {
        this.userId = userId;
        this.signature = signature;
    }

    public String toJson() {
        try {
            return new JSONObject().put("userId", userId).put("signature", signature).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
