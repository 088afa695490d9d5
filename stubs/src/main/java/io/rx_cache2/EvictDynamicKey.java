// Stand-in for RxCache (io.rx_cache2) EvictDynamicKey: like EvictProvider, but drops only the entry of
// the call's DynamicKey.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {

    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
