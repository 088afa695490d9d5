// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), written from the app's callers.
package com.baidu.location;

/** A position fix in degrees, as LocationClient reports it (or a test builds it). */
public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
