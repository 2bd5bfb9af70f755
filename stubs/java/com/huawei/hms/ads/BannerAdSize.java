// Stand-in for HMS ads' BannerAdSize (an ad service: a plain stand-in).
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
}
