package app.country;

import android.view.View;

import app.viewmodel.FlowViewModel;

/**
 * Does the same as FragmentTagClickListener for the predefined-country fragment: the tag becomes
 * the query and search is activated.
 */
public final class SearchTagClickListener implements View.OnClickListener {
    public final CountrySelectionPredefinedFragment fragment;

    public SearchTagClickListener(CountrySelectionPredefinedFragment countrySelectionPredefinedFragment) {
        this.fragment = countrySelectionPredefinedFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = CountrySelectionPredefinedFragment.defaultValue;
        xo.Intrinsics.f(this.fragment, "this$0");
        FlowViewModel flowViewModel = this.fragment.getMainViewModel();
        String tag = this.fragment.getTag();
        // The query is set first, so search starts with it.
        flowViewModel.searchState.query = tag;
        this.fragment.getMainViewModel().searchState.setSearchActive(true);
    }
}
