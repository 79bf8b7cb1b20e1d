/*
 * Counterpart of FragmentTagClickListener for CountrySelectionPredefinedFragment: on click, stores
 * this fragment's tag as the language selection tag and then requests language selection with
 * true. Because the tag is set first, it is already in place when the request is made. An untagged
 * fragment stores null.
 */
package app.country;

import android.view.View;

import app.gallaza.viewmodel.GallazaFlowViewModel;

public final class SearchTagClickListener implements View.OnClickListener {
    public final CountrySelectionPredefinedFragment fragment;

    public SearchTagClickListener(CountrySelectionPredefinedFragment countrySelectionPredefinedFragment) {
        this.fragment = countrySelectionPredefinedFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = CountrySelectionPredefinedFragment.defaultValue;
        xo.Intrinsics.f(this.fragment, "this$0");
        GallazaFlowViewModel flowViewModel = this.fragment.getGallazaMainViewModel();
        String tag = this.fragment.getTag();
        flowViewModel.getNavigation().setLanguageSelectionTag(tag);
        this.fragment.getGallazaMainViewModel().getNavigation().requestLanguageSelection(true);
    }
}
