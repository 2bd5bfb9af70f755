// Stand-in for the game SDK's activity call forwarding (the host): the game activity broadcasts
// each activity result, and a receiver hands the one with its request code to a listener once.
package com.obvavo.core.forward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ActivityApiCallForward {
    private static final String ACTION_ACTIVITY_RESULT = "com.obvavo.core.ACTIVITY_RESULT";
    private static final String EXTRA_REQUEST_CODE = "request_code";
    private static final String EXTRA_DATA = "data";

    private ActivityApiCallForward() {
    }

    public static void sendOnActivityResultBroadcast(Context context, int requestCode, Intent data) {
        context.sendBroadcast(new Intent(ACTION_ACTIVITY_RESULT)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_DATA, data));
    }

    public static void receiveOnActivityResultBroadcast(Context context, int requestCode,
                                                        OnActivityResultListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (intent.getIntExtra(EXTRA_REQUEST_CODE, -1) != requestCode) {
                    return;
                }
                context.unregisterReceiver(this);
                listener.onActivityResult(new ActivityResultMsg(intent.getParcelableExtra(EXTRA_DATA)));
            }
        }, new IntentFilter(ACTION_ACTIVITY_RESULT), Context.RECEIVER_NOT_EXPORTED);
    }

    public interface OnActivityResultListener {
        void onActivityResult(ActivityResultMsg msg);
    }

    public static class ActivityResultMsg {
        public final Intent mIntent;

        ActivityResultMsg(Intent intent) {
            mIntent = intent;
        }
    }
}
