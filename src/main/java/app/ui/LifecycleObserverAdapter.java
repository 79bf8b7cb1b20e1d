/*
 * Forwards every lifecycle state change to the static handler j_2.h. It passes the dispatcher and
 * owner captured at construction ahead of the event's source and event.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.b0_2;
import app.ui.j_2;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final b0_2 dispatcher;
    public final j_2 owner;

    public LifecycleObserverAdapter(j_2 owner, b0_2 dispatcher) {
        this.dispatcher = dispatcher;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        j_2.h(this.dispatcher, this.owner, source, event);
    }
}
