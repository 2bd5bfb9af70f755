// Stand-in for the game SDK's application class (the host): keeps the running application.
package com.obvavo.core;

import android.app.Application;

public class AndroidApplication extends Application {
    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
