/*
 * Wraps a Baidu LocationClient for one caller: the constructor creates the client and applies a
 * default option that is built once and cached. Listeners are added or removed through the client,
 * and start and stop act only when the client's started state differs from the one requested.
 * setOption stops a running client before it swaps options, so the caller must call start again to
 * resume updates.
 */
package com.priribex.hait.online.app.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient client = null;
    private LocationClientOption defaultOption;
    private LocationClientOption customOption;

    private Object lock = new Object();

    /**
     * The client is created here and never replaced, so register, unregister and setOption rely on
     * it being non-null after construction.
     */
    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * Returns false only for a null listener; a non-null one is handed to the client and true is
     * returned.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean registered = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            registered = true;
        }
        return registered;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * A null option is ignored and yields false. A started client is stopped first and not
     * restarted, so after a successful call updates stay off until start() is called.
     */
    public boolean setOption(LocationClientOption option) {
        boolean applied = false;
        if (option != null) {
            if (client.isStarted())
                client.stop();
            customOption = option;
            client.setLocOption(customOption);
            applied = true;
        }
        return applied;
    }

    /**
     * Built on the first call and cached, so every call returns the same instance: high-accuracy
     * mode, bd09ll coordinates, a 3 * 1000 = 3000 ms scan span, and address, location description
     * and POI list requested.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(3 * 1000);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
            defaultOption.setOpenGps(true);
            defaultOption.setIsNeedAltitude(false);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
        }
        return defaultOption;
    }


    /**
     * The isStarted check makes a repeated start, or a repeated stop, a no-op.
     */
    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
