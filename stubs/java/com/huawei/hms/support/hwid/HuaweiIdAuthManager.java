// Stand-in for HMS account's HuaweiIdAuthManager (a sign-in service: a plain stand-in). The device
// starts signed out; signIn, called only by a test or the example, signs a player in.
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class HuaweiIdAuthManager {
    public static final int STATUS_NOT_SIGNED_IN = 2002;

    private static Player sSignedInPlayer;

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /**
     * Signs in a player with this display name, or signs out with null.
     */
    public static void signIn(String displayName) {
        sSignedInPlayer = displayName == null ? null : new Player(
                UUID.nameUUIDFromBytes(displayName.getBytes(StandardCharsets.UTF_8)).toString(), displayName);
    }

    public static Player getSignedInPlayer() {
        return sSignedInPlayer;
    }
}
