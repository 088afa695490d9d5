// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), written from the app's callers.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the pictures that the picker shows; the app passes its own (GlideImageEngine). */
public interface ImageEngine {
    /** Shows the picture at uri in imageView as a square thumbnail of resize x resize pixels. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
