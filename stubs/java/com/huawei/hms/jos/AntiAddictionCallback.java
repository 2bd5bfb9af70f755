// Stand-in for HMS JOS's anti-addiction callback (a sign-in service: a plain stand-in): called when
// the player's play time has ended.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
