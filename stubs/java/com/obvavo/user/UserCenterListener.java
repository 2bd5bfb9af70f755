// Stand-in for the game SDK's user center listener (the host).
package com.obvavo.user;

import com.obvavo.user.result.Result;

public interface UserCenterListener {
    void onSuccess(int type, Result result);
}
