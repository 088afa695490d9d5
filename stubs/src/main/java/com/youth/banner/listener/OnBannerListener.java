// Stand-in for Banner's OnBannerListener (com.youth.banner.listener), written from the app's callers.
package com.youth.banner.listener;

/** Hears a tap on the banner's picture at position (0-based, in the order of setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
