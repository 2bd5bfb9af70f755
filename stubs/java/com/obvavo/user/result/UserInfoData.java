// Stand-in for the game SDK's user info (the host): the user's name.
package com.obvavo.user.result;

public class UserInfoData {
    public final String userName;

    public UserInfoData(String userName) {
        this.userName = userName;
    }
}
