package app.flow3;

import android.view.View;

import app.gallaza.viewmodel.GallazaFlowViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Throws UninitializedPropertyAccessException if gallazaMainViewModel is not yet assigned, so
 * attach it only after the view model is set.
 */
public final class ProviderTagClickListener implements View.OnClickListener {
    public final ProviderSelectionFragment fragment;

    public ProviderTagClickListener(ProviderSelectionFragment providerSelectionFragment) {
        this.fragment = providerSelectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // static field read, value unused
        int classMarker = ProviderSelectionFragment.CLASS_MARKER;
        ProviderSelectionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        GallazaFlowViewModel viewModel = fragment.mainViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gallazaMainViewModel");
            throw null;
        }
        String tag = fragment.getTag();
        // Written before requestLanguageSelection(true), so the tag is in place when it is requested. A
        // null tag is stored as is.
        viewModel.getNavigation().setLanguageSelectionTag(tag);
        GallazaFlowViewModel viewModel2 = fragment.mainViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gallazaMainViewModel");
            throw null;
        }
        viewModel2.getNavigation().requestLanguageSelection(true);
    }
}
