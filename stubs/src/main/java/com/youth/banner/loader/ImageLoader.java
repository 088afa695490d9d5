// Stand-in for Banner's ImageLoader (com.youth.banner.loader), written from the app's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one of the banner's pictures (an entry of Banner.setImages, e.g. a URL) into its ImageView; the app supplies it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
