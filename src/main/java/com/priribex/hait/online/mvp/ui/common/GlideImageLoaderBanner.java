/*
 * Gives the banner a Glide-backed loader for its page images.
 */
package com.priribex.hait.online.mvp.ui.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner image (a URL) with Glide.
 */
public class GlideImageLoaderBanner extends ImageLoader {
  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    // path goes to Glide unchanged, so any model Glide accepts works.
    Glide.with(context).load(path).into(imageView);
  }
}
