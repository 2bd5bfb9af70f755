// Stand-in for HMS account's AuthHuaweiId (a sign-in service: a plain stand-in): a signed-in account.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
