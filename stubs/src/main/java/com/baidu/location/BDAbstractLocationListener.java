// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location), written from the app's callers.
package com.baidu.location;

/** Hears the fixes of a LocationClient it is registered with, on the main thread. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
