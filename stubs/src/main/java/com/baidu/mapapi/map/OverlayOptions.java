// Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map), written from the app's callers.
package com.baidu.mapapi.map;

/** Something to lay over the map (here: MarkerOptions). */
public abstract class OverlayOptions {
}
