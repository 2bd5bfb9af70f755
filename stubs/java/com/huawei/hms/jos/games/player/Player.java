// Stand-in for HMS games' Player (a sign-in service: a plain stand-in).
package com.huawei.hms.jos.games.player;

public class Player {
    private final String mOpenId;
    private final String mDisplayName;

    public Player(String openId, String displayName) {
        mOpenId = openId;
        mDisplayName = displayName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
