/*
 * Fades the provider list in when the watched view gains focus. It collapses the information
 * layout and clears the search view's focus unless the list is fully opaque. If the list is
 * completely transparent, it hides the mask and starts a delayed alpha animation. It pairs with
 * ProviderListObserver, which sets the list to alpha 0 and shows the mask after each data update.
 * Every fragment view it touches must already be assigned, or Kotlin's
 * UninitializedPropertyAccessException is thrown.
 */
package app.flow3;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderFocusListener implements View.OnFocusChangeListener {
    public final ProviderSelectionFragment fragment;

    public ProviderFocusListener(ProviderSelectionFragment providerSelectionFragment) {
        this.fragment = providerSelectionFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // static field read, value unused
        int classMarker = ProviderSelectionFragment.CLASS_MARKER;
        ProviderSelectionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Losing focus (z false) leaves every view untouched.
        if (z) {
            RecyclerView recyclerView = fragment.providerRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("providerRecyclerView");
                throw null;
            }
            // Built on each focus gain but only started below; a 300 ms delay plus a 350 ms fade
            // means the list becomes fully opaque about 650 ms after focus.
            ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(350L);
            Intrinsics.checkNotNullExpressionValue(animator, "setDuration(...)");
            animator.setStartDelay(300L);
            View titleView = fragment.informationLayout;
            // The exception message names titleView, while the field read is informationLayout.
            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            // The height is zeroed in the existing params object and then passed back through
            // setLayoutParams so the next layout pass applies the collapse.
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = 0;
            }
            View titleView2 = fragment.informationLayout;
            if (titleView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            titleView2.setLayoutParams(layoutParams);
            View recyclerView2 = fragment.providerRecyclerView;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("providerRecyclerView");
                throw null;
            }
            // Any alpha other than exactly 1.0, including 0 and mid-fade values, clears the search
            // view's focus.
            if (!(recyclerView2.getAlpha() == 1.0F)) {
                SearchView searchView = fragment.searchView;
                if (searchView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchView");
                    throw null;
                }
                searchView.clearFocus();
            }
            View recyclerView3 = fragment.providerRecyclerView;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("providerRecyclerView");
                throw null;
            }
            // Only exactly 0.0, the value ProviderListObserver sets on new data, removes the mask
            // and starts the fade; a list mid-fade, e.g. at alpha 0.4, keeps its running animation
            // and is not restarted.
            if (recyclerView3.getAlpha() == 0.0F) {
                View mask = fragment.maskLayout;
                if (mask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewMask");
                    throw null;
                }
                mask.setVisibility(View.GONE);
                animator.start();
            }
        }
    }
}
