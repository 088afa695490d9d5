// Stand-in for MVPArms (com.jess.arms) Cache: a key-value store (AppComponent.extras()).
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);
}
