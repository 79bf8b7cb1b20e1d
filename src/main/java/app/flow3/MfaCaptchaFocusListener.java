/*
 * Highlights the MFA captcha input while it holds focus and restores its normal background when
 * focus moves away. The fragment's captchaInputField is looked up on each change, and
 * requireContext() supplies the drawables, so both must be available whenever focus changes.
 */
package app.flow3;

import android.view.View;

import androidx.core.content.ContextCompat;
import io.p100.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class MfaCaptchaFocusListener implements View.OnFocusChangeListener {
    public final MfaCaptchaFragment fragment;

    public MfaCaptchaFocusListener(MfaCaptchaFragment mfaCaptchaFragment) {
        this.fragment = mfaCaptchaFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // static field read, value unused
        int classMarker = MfaCaptchaFragment.CLASS_MARKER;
        MfaCaptchaFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the fragment's captcha field is styled, whatever view reported the change, so
        // attach this listener to that field.
        if (z) {
            View inputField = fragment.captchaInputField;
            if (inputField == null) {
                // The exception message names mfaCaptchaInputField, while the field read is
                // captchaInputField.
                Intrinsics.throwUninitializedPropertyAccessException("mfaCaptchaInputField");
                throw null;
            }
            inputField.setBackground(ContextCompat.getDrawable(fragment.requireContext(),
                    R.drawable.gallaza_custom_mfa_captcha_highlighted_item_background));
        } else {
            View inputField = fragment.captchaInputField;
            if (inputField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mfaCaptchaInputField");
                throw null;
            }
            inputField.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gallaza_custom_mfa_captcha_item_background));
        }
    }
}
