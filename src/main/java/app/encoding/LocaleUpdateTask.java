/*
 * Completes a request when run. It stores the Settings2 on the task's holder and picks a token
 * from the holder's options. It then builds a SettingsBuilder from the LocaleHost's name, host,
 * body and retry count plus the system locale tags, attaches it to the TaskState, and dispatches
 * the event to the host's listener. The locale tags are computed once and cached in a static
 * LocaleHost field under the class lock, so later runs reuse the first result.
 */
package app.encoding;

import android.content.res.Resources;
import android.os.LocaleList;

import app.localecompat.ConfigLocales;
import app.localecompat.LocaleListView;
import app.localecompat.PlatformLocaleList;
import app.support.Checks;
import app.support.Resolver;
import app.tags.TagDefaults;

import java.util.Arrays;
import java.util.Locale;

public final class LocaleUpdateTask implements Runnable {
    public final LocaleHost owner;
    public final Event2 request;
    public final Settings2 settings;
    public final String tag;

    public LocaleUpdateTask(LocaleHost owner, TaskState request, Settings2 settings, String tag) {
        this.owner = owner;
        this.request = request;
        this.settings = settings;
        this.tag = tag;
    }

    @Override
    public final void run() {
        LocaleHost localeHost = this.owner;
        Event2 event = this.request;
        Settings2 settings = this.settings;
        String path = this.tag;
        // The constructor accepts only a TaskState, so this cast back from Event2 succeeds for any
        // task built through it.
        TaskState taskState = (TaskState) event;
        Holder holder = taskState.holder;
        holder.settings = settings;
        Options options = holder.options;
        // The token stays "NA" when options is null or when its token is null or empty; only a
        // non-empty token is verified and used.
        String token = "NA";
        if (options != null) {
            int i = Defaults.VALUE;
            String candidate = options.token;
            if (candidate == null || candidate.isEmpty()) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                Checks.verify(candidate);
                token = candidate;
            }
        }
        SettingsBuilder builder = new SettingsBuilder();
        builder.name = localeHost.name;
        builder.host = localeHost.host;
        LocaleList2 localeTags;
        // Holding the class lock lets the first run build and publish the cache, while concurrent
        // runs wait and then read the stored list instead of rebuilding it.
        synchronized (LocaleHost.class) {
            localeTags = LocaleHost.localeTags;
            if (localeTags == null) {
                LocaleList list = ConfigLocales.getLocales(Resources.getSystem().getConfiguration());
                LocaleListView localeSet = new LocaleListView(new PlatformLocaleList(list));
                Object[] tags = new Object[4];
                int count = 0;
                for (int i = 0; i < localeSet.size(); i += 1) {
                    Locale locale = localeSet.get(i);
                    Resolver resolver = TagDefaults.RESOLVER;
                    String languageTag = locale.toLanguageTag();
                    int newCount = count + 1;
                    // For example, with capacity 4 and count 4 the next tag needs room for 5, so
                    // the capacity becomes 4 + 2 + 1 = 7.
                    if (tags.length < newCount) {
                        // grow by about half, or to the next power of two if that is not enough
                        int newCapacity = tags.length + (tags.length >> 1) + 1;
                        if (newCapacity < newCount) {
                            newCapacity = Integer.highestOneBit(newCount - 1);
                            newCapacity = newCapacity + newCapacity;
                        }
                        // If the growth arithmetic overflows to a negative value, the capacity is
                        // clamped to Integer.MAX_VALUE.
                        if (newCapacity < 0) {
                            newCapacity = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, newCapacity);
                    }
                    tags[count] = languageTag;
                    count = newCount;
                }
                EncodedListView encodedView = Locales.EMPTY_VIEW;
                // With no system locales, the shared LocaleList2.EMPTY is cached instead of an
                // array-backed list.
                localeTags = count == 0 ? LocaleList2.EMPTY : new LocaleList2(tags, count);
                LocaleHost.localeTags = localeTags;
            }
        }
        builder.headers = localeTags;
        builder.verbose = Boolean.TRUE;
        builder.token = token;
        builder.path = path;
        // An explicit body override wins, and the supplier is called only when no override is
        // present.
        builder.body = localeHost.bodyOverride.isPresent() ? (String) localeHost.bodyOverride.get() : localeHost.bodySupplier.get();
        // Masking with 0x7fffffff clears the sign bit, which leaves 10 unchanged.
        builder.timeoutMillis = Integer.valueOf(10).intValue() & 0x7fffffff;
        builder.retryCount = localeHost.retryCount;
        taskState.builder = builder;
        localeHost.listener.dispatch(event);
    }
}
