// Stand-in for ProgressManager (me.jessyan.progressmanager): with(builder) is where upload and download
// progress listeners would be wired into OkHttp. The app registers no listener, so the builder is
// returned as it is.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Returns the builder unchanged, while the real ProgressManager adds a progress-tracking
        // interceptor.
        return builder;
    }
}
