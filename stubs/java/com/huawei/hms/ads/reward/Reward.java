// Stand-in for HMS ads' Reward (an ad service: a plain stand-in): the reward a user earned.
package com.huawei.hms.ads.reward;

public class Reward {
}
