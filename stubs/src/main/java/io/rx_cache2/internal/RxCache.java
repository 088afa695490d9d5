// Stand-in for RxCache (io.rx_cache2.internal.RxCache): using(providers) implements a cache-provider
// interface. A provider method takes the loader Observable, and optionally a DynamicKey and an
// EvictProvider; it emits a Reply with the data kept in memory while it is fresh (LifeCache), and
// otherwise loads, keeps and emits the loader's data. When the loader fails and
// useExpiredDataIfLoaderNotAvailable is set, stale data is emitted instead of the error.
package io.rx_cache2.internal;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Record> records = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : provide(method, args));
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object dynamicKey = "";
        EvictProvider evictProvider = null;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evictProvider = (EvictProvider) arg;
            }
        }
        String providerKey = method.getName() + "$";
        String key = providerKey + dynamicKey;
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        long lifeMillis = lifeCache == null ? Long.MAX_VALUE : lifeCache.timeUnit().toMillis(lifeCache.duration());
        Observable<Object> source = loader;
        EvictProvider evict = evictProvider;
        return Observable.defer(() -> {
            if (evict != null && evict.evict()) {
                if (evict instanceof EvictDynamicKey) {
                    records.remove(key);
                } else {
                    records.keySet().removeIf(k -> k.startsWith(providerKey));
                }
            }
            Record cached = records.get(key);
            if (cached != null && System.currentTimeMillis() - cached.time < lifeMillis) {
                return Observable.just(new Reply<>(cached.data));
            }
            return source.map(data -> {
                records.put(key, new Record(data));
                return new Reply<>(data);
            }).onErrorResumeNext((Throwable t) -> useExpiredDataIfLoaderNotAvailable && cached != null
                    ? Observable.just(new Reply<>(cached.data))
                    : Observable.error(t));
        });
    }

    private static final class Record {
        final Object data;
        final long time = System.currentTimeMillis();

        Record(Object data) {
            this.data = data;
        }
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        /** The cache is kept in memory. */
        public RxCache build() {
            // Nothing is written to disk, so cached data is lost when the process ends. The
            // library also persists entries in a cache directory set on its Builder.
            return new RxCache(this);
        }
    }
}
