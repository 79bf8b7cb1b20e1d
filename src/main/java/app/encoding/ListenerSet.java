/*
 * Fans an event out to each handler in insertion order. The constructor adds a single Handler2
 * only when the config is enabled, so otherwise dispatch reaches nobody.
 */
package app.encoding;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerSet implements ChangeListener {
    public final ArrayList handlers = new ArrayList();

    public ListenerSet(Context context, Config config) {
        if (config.enabled()) {
            this.handlers.add(new Handler2(context, config));
        }
    }

    @Override
    public final void dispatch(final Event2 event) {
        Iterator it = this.handlers.iterator();
        while (it.hasNext()) {
            ((ChangeListener) it.next()).dispatch(event);
        }
    }
}
