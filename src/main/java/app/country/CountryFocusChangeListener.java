/*
 * Handles focus changes for a view of CountrySelectionFragment by reading the fragment's view
 * fields directly, so those fields must be set before any focus event arrives; a null one aborts
 * with an exception. Losing focus does nothing. Gaining focus collapses commonInformationLayout to
 * zero height and clears the search view's focus while the country list is not fully opaque. When
 * the list is fully transparent, it also hides recyclerViewMask and fades the list in. It pairs
 * with CountryListObserver, which sets the list's alpha to 0 and shows the mask for each new list,
 * so the fade runs on the first focus after an update.
 */
package app.country;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

public final class CountryFocusChangeListener implements View.OnFocusChangeListener {
    public final CountrySelectionFragment fragment;

    public CountryFocusChangeListener(CountrySelectionFragment countrySelectionFragment) {
        this.fragment = countrySelectionFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int unsetIndex = CountrySelectionFragment.UNSET_INDEX;
        xo.Intrinsics.f(this.fragment, "this$0");
        if (hasFocus) {
            View view2 = this.fragment.countryRecyclerView;
            if (view2 == null) {
                xo.Intrinsics.l("countryRecyclerView");
                throw null;
            }
            // The animator runs alpha from 0 to 1 over 350 ms; it is built up front but started
            // only in the fully hidden case below.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view2, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(350);
            xo.Intrinsics.e(objectAnimator, "setDuration(...)");
            // With this 300 ms delay, the list starts to appear 300 ms after focus and is fully
            // opaque at 650 ms.
            objectAnimator.setStartDelay(300);
            View titleView = this.fragment.commonInformationLayout;
            if (titleView != null) {
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                if (layoutParams != null) {
                    // Height 0 collapses the layout; passing the params back through
                    // setLayoutParams is what makes the view apply the new height.
                    layoutParams.height = 0;
                }
                titleView = this.fragment.commonInformationLayout;
                if (titleView != null) {
                    titleView.setLayoutParams(layoutParams);
                } else {
                    xo.Intrinsics.l("titleView");
                    throw null;
                }
            } else {
                xo.Intrinsics.l("titleView");
                throw null;
            }
            View countryRecyclerView = this.fragment.countryRecyclerView;
            if (countryRecyclerView == null) {
                xo.Intrinsics.l("countryRecyclerView");
                throw null;
            }
            // Trace: alpha 0 (fresh list) clears focus here and then starts the fade below; alpha
            // 0.5 (mid-fade) only clears focus; alpha 1 does neither. The fade has not started
            // yet, so a hidden list loses search focus in the same call that begins showing it.
            if (!(countryRecyclerView.getAlpha() == 1.0f)) {
                SearchView searchView = this.fragment.searchView;
                if (searchView != null) {
                    searchView.clearFocus();
                } else {
                    xo.Intrinsics.l("searchView");
                    throw null;
                }
            }
            View countryRecyclerView2 = this.fragment.countryRecyclerView;
            if (countryRecyclerView2 == null) {
                xo.Intrinsics.l("countryRecyclerView");
                throw null;
            }
            // Fade the list in only while it is still fully hidden.
            if (countryRecyclerView2.getAlpha() == 0.0f) {
                View mask = this.fragment.recyclerViewMask;
                if (mask != null) {
                    // 8 is View.GONE, so the mask stops covering the list and takes no layout
                    // space before the fade begins.
                    mask.setVisibility(8);
                } else {
                    xo.Intrinsics.l("recyclerViewMask");
                    throw null;
                }
                objectAnimator.start();
            }
        }
    }
}
