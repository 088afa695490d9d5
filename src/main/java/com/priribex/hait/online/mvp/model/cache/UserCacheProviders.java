package com.priribex.hait.online.mvp.model.cache;

import com.priribex.hait.online.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.b_2;
import io.rx_cache2.h;
import io.rx_cache2.j;
import io.rx_cache2.n;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface UserCacheProviders {

    /**
     * oAuth2Entity is the source stream; callers pass the network request, not cached data.
     */
    @j(a = 2, b = TimeUnit.MINUTES)
    Observable<n<List<User>>> getUsers(Observable<List<User>> oAuth2Entity, b_2 since, h evictProvider);

}
