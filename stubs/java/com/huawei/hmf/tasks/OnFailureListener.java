// Stand-in for HMS's OnFailureListener (a sign-in service: a plain stand-in).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
