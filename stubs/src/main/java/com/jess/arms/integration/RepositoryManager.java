// Stand-in for MVPArms (com.jess.arms) RepositoryManager: makes each API interface once on the app's
// Retrofit, and each cache provider once on its RxCache.
package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final RxCache mRxCache;
    /**
     * Services stay in this HashMap for the app's whole run in this stub, while MVPArms keeps them
     * in a size-bounded cache that can drop and recreate them.
     */
    private final Map<Class<?>, Object> mRetrofitServices = new HashMap<>();
    private final Map<Class<?>, Object> mCacheServices = new HashMap<>();

    public RepositoryManager(Retrofit retrofit, RxCache rxCache) {
        mRetrofit = retrofit;
        mRxCache = rxCache;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        T instance = (T) mRetrofitServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mRetrofitServices.put(service, instance);
        }
        return instance;
    }

    @Override
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        T instance = (T) mCacheServices.get(cache);
        if (instance == null) {
            instance = mRxCache.using(cache);
            mCacheServices.put(cache, instance);
        }
        return instance;
    }
}
