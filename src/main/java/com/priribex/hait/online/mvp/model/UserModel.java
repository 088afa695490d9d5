/*
 * Fetches pages of users from a Retrofit service and routes that network observable through an
 * RxCache provider, so each page is served from cache or network by its cursor. The model also
 * logs when the lifecycle it observes pauses.
 */
package com.priribex.hait.online.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.priribex.hait.online.mvp.contract.UserContract;
import com.priribex.hait.online.mvp.model.cache.UserCacheProviders;
import com.priribex.hait.online.mvp.model.api.UserApi;
import com.priribex.hait.online.mvp.model.entity.User;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;
import timber.log.Timber;

import java.util.List;

public class UserModel extends BaseModel implements UserContract.Model {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The Retrofit observable is created here but not subscribed. just and flatMap hand it
     * unsubscribed to RxCache, which subscribes only when it needs fresh data. The page size is
     * fixed at 10.
     */
    @Override
    public Observable<List<User>> getUsers(int lastIdQueried, boolean update) {
        //网络请求的结果交由 RxCache 缓存后再取出数据
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi.class).getUsers(lastIdQueried, 10))
                .flatMap(new Function<Observable<List<User>>, ObservableSource<List<User>>>() {
                    @Override
                    public ObservableSource<List<User>> apply(@io.reactivex.annotations.NonNull Observable<List<User>> fromNetwork) throws Exception {
                        // Each cursor has its own cache entry. For example, the pages after id 0
                        // and after id 10 are stored separately.
                        DynamicKey dynamicKey = new DynamicKey(lastIdQueried);
                        // When update is true, this key's entry is evicted and reloaded. When
                        // false, a cached page within its two-minute lifetime is reused.
                        EvictDynamicKey evictProvider = new EvictDynamicKey(update);
                        return mRepositoryManager.obtainCacheService(UserCacheProviders.class)
                                .getUsers(fromNetwork, dynamicKey, evictProvider)
                                .map(new Function<Reply<List<User>>, List<User>>() {
                                    @Override
                                    public List<User> apply(@io.reactivex.annotations.NonNull Reply<List<User>> listReply) throws Exception {
                                        // Unwraps the Reply and discards whether the data came
                                        // from cache or network.
                                        return listReply.getData();
                                    }
                                });
                    }
                });
    }

    /**
     * Runs on ON_PAUSE of an observed lifecycle and only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
