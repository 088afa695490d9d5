// Stand-in for the Baidu map SDK's CoordinateConverter (com.baidu.mapapi.utils), written from the app's callers.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a point from Baidu's BD-09 coordinates (CoordType.BD09LL) to GCJ-02, the coordinates
 * that other map apps take: new CoordinateConverter().from(CoordType.BD09LL).coord(point).convert().
 */
public class CoordinateConverter {
    private LatLng coord;

    public enum CoordType {
        BD09LL
    }

    /**
     * The type is ignored: convert() always treats the point as BD-09, whereas the real converter
     * converts from the type given here.
     */
    public CoordinateConverter from(CoordType from) {
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = coord.longitude - 0.0065;
        double y = coord.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
