// Part of the stand-in for the Tencent IM SDK (see TIMManager).
package com.tencent.imsdk;

public interface TIMCallBack {
    void onSuccess();

    void onError(int code, String desc);
}
