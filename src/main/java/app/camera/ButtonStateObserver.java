/*
 * Reacts to each ButtonsState emitted to the face camera preview by recolouring the take-photo
 * button and its icon, then either schedules an automatic capture or disables the button.
 * Everything is read from and written to the held fragment, and null emissions are ignored.
 */
package app.camera;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.Observer;

import cropping.ButtonsState;

import io.p100.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStateObserver implements Observer {
    public final FaceCameraPreviewFragment fragment;

    public ButtonStateObserver(final FaceCameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final ButtonsState buttonsState = (ButtonsState) o;
        final FaceCameraPreviewFragment fragment = this.fragment;
        if (buttonsState != null) {
            // Unfocused and focused states pick separate background colours, and the same flag is
            // read again below to choose the tint.
            if (buttonsState.getTakePhotoButtonStateUnfocused()) {
                fragment.getTakePhotoFab().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionTakePhotoButtonUnFocusedBackgroundColor)));
            } else {
                fragment.getTakePhotoFab().setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionTakePhotoButtonFocusedBackgroundColor)));
            }
            final boolean unfocused = buttonsState.getTakePhotoButtonStateUnfocused();
            final int tintColor;
            if (unfocused) {
                tintColor = R.color.gallazaFaceCameraPreviewSessionTakePhotoButtonUnFocusedTintColor;
            } else {
                tintColor = R.color.gallazaFaceCameraPreviewSessionTakePhotoButtonFocusedTintColor;
            }
            final ImageView icon = fragment.getTakePhotoFabIconV2();
            // The icon tint is resolved against the icon's own context, while the button filter
            // below uses requireContext, which throws if the fragment is detached.
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(icon.getContext(), tintColor)));
            fragment.getTakePhotoFab().setColorFilter(ContextCompat.getColor(fragment.requireContext(), tintColor));
            if (buttonsState.getTakePhotoButtonStateEnabled()) {
                // Capture is posted two seconds later only when isCaptureStarted is exactly FALSE,
                // so a null result, like TRUE, schedules nothing.
                if (Intrinsics.areEqual(fragment.isCaptureStarted(), Boolean.FALSE)) {
                    fragment.getMainHandler().postDelayed(fragment::capturePhoto, 2000L);
                }
            } else {
                // A disabled state dims the icon to half opacity and disables the button, and this
                // observer has no branch that restores either.
                fragment.getTakePhotoFabIconV2().setAlpha(0.5F);
                fragment.getTakePhotoFab().setEnabled(false);
            }
        }
    }
}
