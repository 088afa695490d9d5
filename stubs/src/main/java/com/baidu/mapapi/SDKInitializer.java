// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), written from the app's callers.
package com.baidu.mapapi;

import android.content.Context;

/** The map here draws nothing and needs no native library or key, so there is nothing to set up. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
