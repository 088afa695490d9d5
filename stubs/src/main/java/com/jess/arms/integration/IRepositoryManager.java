// Stand-in for MVPArms (com.jess.arms) IRepositoryManager: where models get the app's Retrofit API
// interfaces and RxCache providers.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);
}
