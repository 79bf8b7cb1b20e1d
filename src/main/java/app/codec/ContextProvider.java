package app.codec;

/**
 * The provider that a CompositeProvider adds when its ProviderConfig is enabled.
 */
import android.content.Context;

public final class ContextProvider implements MarkerListener {
    public final Context context;
    public final ProviderConfig config;

    public ContextProvider(Context context, ProviderConfig config) {
        this.context = context;
        this.config = config;
    }

    /** What it does with each marker (the library's logging) is not in the repository; it takes them and keeps none. */
    @Override
    public void onMarker(DetectorMarker detectorMarker) {
    }
}
