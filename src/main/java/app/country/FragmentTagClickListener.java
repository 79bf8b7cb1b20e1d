/*
 * On a click, records CountrySelectionFragment's fragment tag as the language selection tag, then
 * asks navigation for language selection with true. The tag is set first, so it is already in
 * place when the request is made. A fragment added without a tag passes null.
 */
package app.country;

import android.view.View;

import app.gallaza.viewmodel.GallazaFlowViewModel;

public final class FragmentTagClickListener implements View.OnClickListener {
    public final CountrySelectionFragment fragment;

    public FragmentTagClickListener(CountrySelectionFragment countrySelectionFragment) {
        this.fragment = countrySelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        int unsetIndex = CountrySelectionFragment.UNSET_INDEX;
        xo.Intrinsics.f(this.fragment, "this$0");
        GallazaFlowViewModel flowViewModel = this.fragment.getGallazaMainViewModel();
        String tag = this.fragment.getTag();
        flowViewModel.getNavigation().setLanguageSelectionTag(tag);
        this.fragment.getGallazaMainViewModel().getNavigation().requestLanguageSelection(true);
    }
}
