// Stand-in for HMS games' floating buoy (a sign-in service: a plain stand-in): a small view tagged
// TAG over the activity's window while shown.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BuoyClient {
    public static final String TAG = "hms_buoy";

    private final Activity mActivity;

    BuoyClient(Activity activity) {
        mActivity = activity;
    }

    public void showFloatWindow() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        if (decorView.findViewWithTag(TAG) == null) {
            View buoy = new View(mActivity);
            buoy.setTag(TAG);
            buoy.setBackgroundColor(Color.RED);
            decorView.addView(buoy, new ViewGroup.LayoutParams(96, 96));
        }
    }

    public void hideFloatWindow() {
        View buoy = mActivity.getWindow().getDecorView().findViewWithTag(TAG);
        if (buoy != null) {
            ((ViewGroup) buoy.getParent()).removeView(buoy);
        }
    }
}
