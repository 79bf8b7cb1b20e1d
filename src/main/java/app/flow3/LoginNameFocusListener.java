/*
 * Swaps the provider login name field's background between a highlighted drawable while it has
 * focus and the normal drawable when focus leaves. The field is read from the fragment on every
 * change, so the listener must only fire after providerLoginNameEditText is assigned and while
 * requireContext() has a context to return.
 */
package app.flow3;

import android.view.View;

import androidx.core.content.ContextCompat;
import io.p100.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class LoginNameFocusListener implements View.OnFocusChangeListener {
    public final ProviderLoginFragment fragment;

    public LoginNameFocusListener(ProviderLoginFragment providerLoginFragment) {
        this.fragment = providerLoginFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // static field read, value unused
        int classMarker = ProviderLoginFragment.CLASS_MARKER;
        ProviderLoginFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // z is the new focus state; the passed view is ignored and the fragment's field is styled
        // instead, so the listener belongs on that same field.
        if (z) {
            View editText = fragment.providerLoginNameEditText;
            if (editText == null) {
                // An unassigned field raises Kotlin's UninitializedPropertyAccessException; the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("providerLoginNameEditText");
                throw null;
            }
            editText.setBackground(ContextCompat.getDrawable(fragment.requireContext(),
                    R.drawable.gallaza_custom_provider_login_highlighted_item_background));
        } else {
            View editText = fragment.providerLoginNameEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("providerLoginNameEditText");
                throw null;
            }
            editText.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gallaza_custom_provider_login_item_background));
        }
    }
}
