// Stand-in for the game SDK's ad process steps (the host), as the adapters log them.
package com.obvavo.ads.core;

public enum AdProcess {
    load_ad_success, load_ad_failed, show_ad, click_ad, close_ad
}
