/*
 * Toggles the provider login password field between the highlighted background on gaining focus
 * and the plain one on losing it. Both drawables are loaded through requireContext(), so a focus
 * change arriving after the fragment detaches would throw; providerLoginPasswordEditText must also
 * be assigned before the listener runs.
 */
package app.flow3;

import android.view.View;

import androidx.core.content.ContextCompat;
import io.p100.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    public final ProviderLoginFragment fragment;

    public LoginPasswordFocusListener(ProviderLoginFragment providerLoginFragment) {
        this.fragment = providerLoginFragment;
    }

    @Override
    // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // static field read, value unused
        int classMarker = ProviderLoginFragment.CLASS_MARKER;
        ProviderLoginFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The view argument is not used; the fragment's password field is restyled, which matches
        // only when this listener is set on that field.
        if (z) {
            View editText = fragment.providerLoginPasswordEditText;
            if (editText == null) {
                // Kotlin's uninitialized-property exception is thrown here, and the following
                // throw null is unreachable.
                Intrinsics.throwUninitializedPropertyAccessException("providerLoginPasswordEditText");
                throw null;
            }
            editText.setBackground(ContextCompat.getDrawable(fragment.requireContext(),
                    R.drawable.gallaza_custom_provider_login_highlighted_item_background));
        } else {
            View editText = fragment.providerLoginPasswordEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("providerLoginPasswordEditText");
                throw null;
            }
            editText.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gallaza_custom_provider_login_item_background));
        }
    }
}
