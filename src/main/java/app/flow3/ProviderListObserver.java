/*
 * Handles a new provider list from LiveData by storing it on the fragment, replacing the adapter's
 * items and redrawing the rows. It then hides the list at alpha 0 behind a visible mask.
 * ProviderFocusListener checks for that hidden state to fade the list back in.
 */
package app.flow3;

import android.view.View;

import java.util.List;

import adapters.ProviderListAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderListObserver implements Observer {
    public final ProviderSelectionFragment fragment;

    public ProviderListObserver(ProviderSelectionFragment providerSelectionFragment) {
        this.fragment = providerSelectionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // static field read, value unused
        int classMarker = ProviderSelectionFragment.CLASS_MARKER;
        ProviderSelectionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission fails this Kotlin null check before any fragment or adapter state
        // changes.
        Intrinsics.checkNotNullParameter(list, "it");
        fragment.setProviders(list);
        ProviderListAdapter adapter = fragment.providerListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("providerListAdapter");
            throw null;
        }
        // The adapter receives the same list reference passed to setProviders, and
        // notifyDataSetChanged rebinds every row since no finer change is reported.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        View recyclerView = fragment.providerRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("providerRecyclerView");
            throw null;
        }
        // Alpha 0 together with the visible mask is the exact state ProviderFocusListener requires
        // before it starts its fade-in.
        recyclerView.setAlpha(0.0F);
        View mask = fragment.maskLayout;
        if (mask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewMask");
            throw null;
        }
        mask.setVisibility(View.VISIBLE);
    }
}
