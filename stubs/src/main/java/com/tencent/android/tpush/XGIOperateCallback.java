// Stand-in for Tencent XG push's XGIOperateCallback (com.tencent.android.tpush), written from the app's callers.
package com.tencent.android.tpush;

/** Hears how an XGPushManager operation went: for registerPush, data is the device token. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
