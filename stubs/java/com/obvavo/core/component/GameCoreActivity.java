// Stand-in for the game SDK's game activity (the host): forwards its activity results as a
// broadcast.
package com.obvavo.core.component;

import android.app.Activity;
import android.content.Intent;

import com.obvavo.core.forward.ActivityApiCallForward;

public class GameCoreActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityApiCallForward.sendOnActivityResultBroadcast(this, requestCode, data);
    }
}
