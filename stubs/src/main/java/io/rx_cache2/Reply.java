// Stand-in for RxCache (io.rx_cache2) Reply: what a cache provider emits, wrapping the data.
package io.rx_cache2;

/**
 * Carries only the data. The library's Reply also reports its source (memory, disk or the loader)
 * and whether the data was encrypted.
 */
public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
