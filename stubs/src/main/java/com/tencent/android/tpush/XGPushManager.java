// Stand-in for Tencent XG push's XGPushManager (com.tencent.android.tpush), written from the app's callers.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Registration with the push service. There is no push server here: registerPush answers
 * onSuccess(token, 0) on the main thread, where the token is the system property xg.push.token if
 * set, else one made on the first registration and kept for this installation.
 */
public class XGPushManager {
    public static final String PROPERTY_TOKEN = "xg.push.token";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        String token = System.getProperty(PROPERTY_TOKEN);
        if (token == null) {
            SharedPreferences preferences = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
            token = preferences.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("token", token).apply();
            }
        }
        final String deviceToken = token;
        // onFail is never called here, while the real push service reports a failed registration
        // through onFail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken, 0));
    }
}
