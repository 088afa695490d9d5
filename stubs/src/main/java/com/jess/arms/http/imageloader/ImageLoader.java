// Stand-in for MVPArms (com.jess.arms) ImageLoader: loads and clears images through the strategy the
// app chose in GlobalConfigModule.
package com.jess.arms.http.imageloader;

import android.content.Context;

@SuppressWarnings("unchecked")
public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        mStrategy = strategy;
    }

    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }

    public <T extends ImageConfig> void clear(Context context, T config) {
        mStrategy.clear(context, config);
    }
}
