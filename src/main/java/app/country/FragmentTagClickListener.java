package app.country;

import android.view.View;

import app.viewmodel.FlowViewModel;

/**
 * Starts a search that uses this fragment's tag as the query.
 */
public final class FragmentTagClickListener implements View.OnClickListener {
    public final CountrySelectionFragment fragment;

    public FragmentTagClickListener(CountrySelectionFragment countrySelectionFragment) {
        this.fragment = countrySelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetIndex = CountrySelectionFragment.UNSET_INDEX;
        xo.Intrinsics.f(this.fragment, "this$0");
        FlowViewModel flowViewModel = this.fragment.getMainViewModel();
        String tag = this.fragment.getTag();
        // The query is set before search is switched on, so activation already sees it.
        flowViewModel.searchState.query = tag;
        this.fragment.getMainViewModel().searchState.setSearchActive(true);
    }
}
