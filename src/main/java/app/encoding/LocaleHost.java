package app.encoding;

/**
 * What a LocaleUpdateTask builds its request from, and the listener it tells when done.
 */
import java.util.Optional;
import java.util.function.Supplier;

public final class LocaleHost {
    /** The device's language tags, read once for all hosts. */
    public static LocaleList2 localeTags;

    public final String name;
    public final String host;
    public final Optional bodyOverride;
    public final Supplier<String> bodySupplier;
    public final Integer retryCount;
    public final ChangeListener listener;

    public LocaleHost(String name, String host, Optional bodyOverride, Supplier<String> bodySupplier, Integer retryCount, ChangeListener listener) {
        this.name = name;
        this.host = host;
        this.bodyOverride = bodyOverride;
        this.bodySupplier = bodySupplier;
        this.retryCount = retryCount;
        this.listener = listener;
    }
}
