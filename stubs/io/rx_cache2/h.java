// Stand-in for the RxCache class the app names `h`: an EvictProvider (h(forceRefresh)).
package io.rx_cache2;

public class h extends EvictProvider {
    public h(boolean evict) {
        super(evict);
    }
}
