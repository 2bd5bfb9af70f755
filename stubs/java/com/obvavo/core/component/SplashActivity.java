// Stand-in for the game SDK's splash activity (the host).
package com.obvavo.core.component;

import android.app.Activity;

public class SplashActivity extends Activity {
}
