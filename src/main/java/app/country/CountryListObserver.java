/*
 * Receives each new country list as a lifecycle Observer, stores it on CountrySelectionFragment,
 * pushes it into the adapter and redraws. It then hides the list at alpha 0 and shows
 * recyclerViewMask. The list stays hidden until CountryFocusChangeListener fades it in on the next
 * focus.
 */
package app.country;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.countryselection.CountrySelectionAdapter;

import java.util.List;

public final class CountryListObserver implements Observer {
    public final CountrySelectionFragment fragment;

    public CountryListObserver(CountrySelectionFragment countrySelectionFragment) {
        this.fragment = countrySelectionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object result) {
        // The cast is unchecked; a value that is not a List fails here with ClassCastException.
        List updatedCountries = (List) result;
        int unsetIndex = CountrySelectionFragment.UNSET_INDEX;
        xo.Intrinsics.f(this.fragment, "this$0");
        xo.Intrinsics.f(updatedCountries, "it");
        // Stored before the adapter check, so the fragment keeps the new list even if the adapter
        // is still unset and the call then aborts.
        this.fragment.countries = updatedCountries;
        CountrySelectionAdapter countrySelectionAdapter = this.fragment.countryAdapter;
        if (countrySelectionAdapter == null) {
            xo.Intrinsics.l("countryAdapter");
            throw null;
        }
        countrySelectionAdapter.setCountries(updatedCountries);
        // notifyDataSetChanged rebinds every row instead of reporting per-item changes.
        countrySelectionAdapter.notifyDataSetChanged();
        View view = this.fragment.countryRecyclerView;
        if (view == null) {
            xo.Intrinsics.l("countryRecyclerView");
            throw null;
        }
        view.setAlpha(0.0f);
        View view2 = this.fragment.recyclerViewMask;
        if (view2 != null) {
            // 0 is View.VISIBLE; the mask covers the list until the focus listener sets it to
            // GONE.
            view2.setVisibility(0);
        } else {
            xo.Intrinsics.l("recyclerViewMask");
            throw null;
        }
    }
}
