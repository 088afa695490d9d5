// Stand-in for Tencent XG push's XGPushRegisterResult (com.tencent.android.tpush), written from the app's callers.
package com.tencent.android.tpush;

/** The outcome of a registration: the device token. */
public class XGPushRegisterResult {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
