// Stand-in for MVPArms (com.jess.arms) IntelligentCache: the extras cache. Entries are never evicted,
// so keys made with getKeyOfKeep stay for the app's whole run.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    private static final String KEY_KEEP = "Keep=";
    /**
     * Keys without the Keep= prefix also stay here for good; MVPArms puts them in an LruCache.
     */
    private final Map<String, V> mMap = new HashMap<>();

    /** The key under which a value is kept for good. */
    public static String getKeyOfKeep(String key) {
        return KEY_KEEP + key;
    }

    @Override
    public synchronized V get(String key) {
        return mMap.get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return mMap.put(key, value);
    }
}
