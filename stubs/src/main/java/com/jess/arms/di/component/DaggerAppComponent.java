// Stand-in for MVPArms (com.jess.arms) DaggerAppComponent, written by hand: builds the AppComponent's
// objects from the options that the ConfigModules put in GlobalConfigModule.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

/**
 * Unlike the component Dagger generates, which is built through a Builder and makes its singletons
 * lazily on first request, this one is created with new and builds every object at once in its
 * constructor.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Cache<String, Object> mExtras = new IntelligentCache<>();

    public DaggerAppComponent(Application application, GlobalConfigModule config) {
        mApplication = application;
        mAppManager = AppManager.getAppManager().init(application);
        mGson = AppModule.provideGson(application, config.provideGsonConfiguration());
        OkHttpClient client = ClientModule.provideClient(application, config.provideOkhttpConfiguration(),
                config.provideGlobalHttpHandler());
        mRepositoryManager = new RepositoryManager(
                ClientModule.provideRetrofit(application, config.provideRetrofitConfiguration(), client,
                        config.provideBaseUrl(), mGson),
                ClientModule.provideRxCache(application, config.provideRxCacheConfiguration()));
        mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(config.provideResponseErrorListener())
                .build();
        mImageLoader = new ImageLoader(config.provideImageLoaderStrategy());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public Cache<String, Object> extras() {
        return mExtras;
    }
}
