package app.codec;

/**
 * Sends on what a RequestCache collected for a due key.
 */
import tasks.CompletionSource;

public final class CacheRefreshDispatch implements Runnable {
    public final RequestCache cache;
    public final RequestKey key;
    public final CompletionSource completion;

    public CacheRefreshDispatch(RequestCache cache, RequestKey key, CompletionSource completion) {
        this.cache = cache;
        this.key = key;
        this.completion = completion;
    }

    /** What the library sends for a due key is not in the repository; this run sends nothing. */
    @Override
    public void run() {
    }
}
