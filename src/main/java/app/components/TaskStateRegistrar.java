/*
 * Stateless singleton that builds a new LocalModel for each create call. As a flag supplier it
 * reads kb_2.b, casts it to nb_2 and returns its Q() value as an int. It also holds two shared
 * Marker constants.
 */
package app.components;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.nb_2;

import components.PreparedListener;
import components.ProviderLoginFragment;

import flags.FlagSupplier;

import markers.Marker;

import models.LocalModel;

import scan.ScanState;

public final class TaskStateRegistrar implements PreparedListener, FlagSupplier {
    public static final TaskStateRegistrar instance = new TaskStateRegistrar();
    public static final Marker removedTaskMarker = new Marker("REMOVED_TASK");
    public static final Marker closedEmptyMarker = new Marker("CLOSED_EMPTY");

    @Override
    public Object create(ProviderLoginFragment container) {
        ScanState scanState = container.get(ScanState.class);
        return new LocalModel();
    }

    @Override
    public Object get() {
        return (int) ((nb_2) kb_2.b.get()).Q();
    }
}
