// Stand-in for RxCache (io.rx_cache2) EvictProvider: a provider argument; when evict is true the
// provider's cached entries are dropped before the call.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
