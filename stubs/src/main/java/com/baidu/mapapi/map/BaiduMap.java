// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map), written from the app's callers.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map's state as set by the screen (type, status, my-location settings and data, overlays); nothing is drawn. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus mapStatus;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private final List<OverlayOptions> overlays = new ArrayList<>();

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Null until animateMapStatus is first called; the real BaiduMap always returns the map's
     * current status.
     */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Takes the new status at once (there is no animation to run). */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    /** The overlays added so far, oldest first. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    /**
     * Returns nothing here, while the real addOverlays returns the Overlay objects it puts on the
     * map.
     */
    public void addOverlays(List<OverlayOptions> options) {
        overlays.addAll(options);
    }
}
