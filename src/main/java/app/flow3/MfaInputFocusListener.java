/*
 * Switches the general MFA input field to a highlighted background when it gains focus and back to
 * the normal background when it loses it. The field comes from the fragment at call time, so
 * mfaInputField must be assigned and the fragment attached to a context before any focus change.
 */
package app.flow3;

import android.view.View;

import androidx.core.content.ContextCompat;
import io.p100.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class MfaInputFocusListener implements View.OnFocusChangeListener {
    public final MfaGeneralFragment fragment;

    public MfaInputFocusListener(MfaGeneralFragment mfaGeneralFragment) {
        this.fragment = mfaGeneralFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // static field read, value unused
        int classMarker = MfaGeneralFragment.CLASS_MARKER;
        MfaGeneralFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The callback's view argument is ignored; styling always targets the fragment's
        // mfaInputField.
        if (z) {
            View inputField = fragment.mfaInputField;
            if (inputField == null) {
                // A missing field surfaces as Kotlin's UninitializedPropertyAccessException; throw
                // null only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("mfaInputField");
                throw null;
            }
            inputField.setBackground(ContextCompat.getDrawable(fragment.requireContext(),
                    R.drawable.gallaza_custom_mfa_general_view_highlighted_item_background));
        } else {
            View inputField = fragment.mfaInputField;
            if (inputField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mfaInputField");
                throw null;
            }
            inputField.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gallaza_custom_mfa_general_view_item_background));
        }
    }
}
