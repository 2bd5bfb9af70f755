// Stand-in for HMS account's AccountAuthParams (a sign-in service: a plain stand-in).
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
