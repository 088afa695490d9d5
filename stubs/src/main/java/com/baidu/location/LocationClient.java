// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), written from the app's callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A location client without a device: start() reports one fix to the registered listeners (on the
 * main thread, while still started), taken from the system properties baidu.location.lat and
 * baidu.location.lng (degrees). Without them it reports nothing, as a device without a fix would.
 */
public class LocationClient {
    public static final String PROPERTY_LATITUDE = "baidu.location.lat";
    public static final String PROPERTY_LONGITUDE = "baidu.location.lng";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    /**
     * The context is ignored here, while the real SDK client uses it to reach the device's
     * location service.
     */
    public LocationClient(Context context) {
    }

    /** The fix reported does not depend on the option (see LocationClientOption). */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        String latitude = System.getProperty(PROPERTY_LATITUDE);
        String longitude = System.getProperty(PROPERTY_LONGITUDE);
        if (latitude == null || longitude == null) {
            return;
        }
        final BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        handler.post(() -> {
            if (started) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
