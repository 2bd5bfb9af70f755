// Stand-in for the game SDK's ad error (the host): a code and a message.
package com.obvavo.ads.core;

public class AdError {
    public static final AdError AD_CONTAINER_NULL = new AdError(-1, "ad container null");

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
