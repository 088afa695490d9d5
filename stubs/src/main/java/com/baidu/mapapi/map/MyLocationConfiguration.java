// Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map), written from the app's callers.
package com.baidu.mapapi.map;

/** How the map would show the device's position: mode, whether with its direction, and the marker (null: default). */
public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    /**
     * Only NORMAL here; the real enum also has FOLLOWING and COMPASS.
     */
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
