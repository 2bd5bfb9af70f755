// Stand-in for HMS ads' AdParam (an ad service: a plain stand-in): the request parameters, none set.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
