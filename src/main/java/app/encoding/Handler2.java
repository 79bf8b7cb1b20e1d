package app.encoding;

/**
 * The handler that a ListenerSet adds when its Config is enabled.
 */
import android.content.Context;

public final class Handler2 implements ChangeListener {
    public final Context context;
    public final Config config;

    public Handler2(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /** What it does with each event (the library's logging) is not in the repository; it takes them and keeps none. */
    @Override
    public void dispatch(Event2 event) {
    }
}
