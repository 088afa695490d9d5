package com.priribex.hait.online.mvp.model.cache;

import com.priribex.hait.online.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface UserCacheProviders {

    /**
     * users is the source stream; callers pass the network request, not cached data.
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey since, EvictProvider evictProvider);

}
