// Stand-in for Banner's Transformer (com.youth.banner), written from the app's callers.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The page animations Banner.setBannerAnimation accepts. */
public class Transformer {
    /** Pages slide side by side, unchanged. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
