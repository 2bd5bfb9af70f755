// Stand-in for the game SDK's ad factory (the host): hands out the activity's ad container, a
// full-screen FrameLayout over its content, one per activity and type.
package com.obvavo.ads.factory3;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseAdFactory {
    public static final class Companion_2 {
        public static FrameLayout obtainAdContainerByType(Activity activity, int type) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            String tag = "obvavo_ad_container_" + type;
            FrameLayout container = content.findViewWithTag(tag);
            if (container == null) {
                container = new FrameLayout(activity);
                container.setTag(tag);
                content.addView(container, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return container;
        }
    }
}
