/*
 * Fans each detector marker out to a listener list that holds one ContextProvider when the config
 * is enabled and stays empty otherwise, in which case onMarker does nothing.
 */
package app.codec;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeProvider implements MarkerListener {
    public final ArrayList providers = new ArrayList();

    public CompositeProvider(Context context, ProviderConfig providerConfig) {
        if (providerConfig.isEnabled()) {
            this.providers.add(new ContextProvider(context, providerConfig));
        }
    }

    @Override
    public final void onMarker(DetectorMarker detectorMarker) {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            ((MarkerListener) it.next()).onMarker(detectorMarker);
        }
    }
}
