/*
 * When run, posts an Event wrapping true to the flow state's event LiveData. LiveData.setValue
 * must be called on the main thread, so this runnable has to run there, for example through a View
 * or Handler post.
 */
package app.flow3;

import app.gallaza.viewmodel.GallazaFlowViewModel;
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;
import kotlin.jvm.internal.Intrinsics;

public final class ShowEventRunnable implements Runnable {
    public final ProviderSelectionFragment fragment;

    public ShowEventRunnable(ProviderSelectionFragment providerSelectionFragment) {
        this.fragment = providerSelectionFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProviderSelectionFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        GallazaFlowViewModel viewModel = fragment.mainViewModel;
        // Throws Kotlin's UninitializedPropertyAccessException if the fragment's mainViewModel has
        // not been assigned yet.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gallazaMainViewModel");
            throw null;
        }
        viewModel.flowState.eventLiveData.setValue(new Event<>(Boolean.TRUE));
    }
}
