// Stand-in for HMS games' PlayersClient (a sign-in service: a plain stand-in): the player signed in
// on HuaweiIdAuthManager, else a failure.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

public class PlayersClient {
    public Task<Player> getGamePlayer() {
        Player player = HuaweiIdAuthManager.getSignedInPlayer();
        return player != null
                ? Task.forResult(player)
                : Task.forException(new ApiException(new Status(HuaweiIdAuthManager.STATUS_NOT_SIGNED_IN)));
    }
}
