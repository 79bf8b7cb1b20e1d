/*
 * Records one timestamped value for a request key in a RequestCache and, when the cache reports
 * that key as due, hands a CacheRefreshDispatch to the inline executor. The five constructor
 * arguments are stored as given and are read only by run.
 */
package app.codec;

import android.os.SystemClock;

import java.util.HashMap;

import executors.ExecutorSupport;
import executors.InlineExecutor;
import tasks.CompletionSource;

public final class CacheRefreshTask implements Runnable {

    public final RequestCache cache;
    public final RequestKey key;
    public final Object value;
    public final long time;
    public final CompletionSource completion;

    public CacheRefreshTask(RequestCache cache, RequestKey key, ActionBinder value, long time, CompletionSource completion) {
        this.cache = cache;
        this.key = key;
        this.value = value;
        this.time = time;
        this.completion = completion;
    }

    @Override
    public final void run() {
        RequestCache cache = this.cache;
        HashMap valuesByKey = cache.valuesByKey;
        RequestKey key = this.key;
        // Creates the per-key store on first use, so the insert below always finds a store for the
        // key.
        if (!valuesByKey.containsKey(key)) {
            valuesByKey.put(key, new ExitDialogHost());
        }
        ValueStore store = (MultiValueMap) valuesByKey.get(key);
        store.insertEntry(value, Long.valueOf(this.time));
        // elapsedRealtime is a monotonic clock, so the due check is not disturbed by wall-clock
        // changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (cache.isDue(key, elapsedRealtime)) {
            // The run time is stored before dispatching, so it is recorded even if execute throws.
            cache.lastRunTimes.put(key, Long.valueOf(elapsedRealtime));
            // Reading the field triggers ExecutorSupport's static initialization.
            Object sentinel = ExecutorSupport.sentinel;
            InlineExecutor.INSTANCE.execute(new CacheRefreshDispatch(cache, key, completion));
        }
    }
}
