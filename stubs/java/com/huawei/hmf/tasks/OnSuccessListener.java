// Stand-in for HMS's OnSuccessListener (a sign-in service: a plain stand-in).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
