/*
 * Starts a photo capture on the face camera preview fragment whenever the view is clicked.
 */
package app.camera;

import android.view.View;

public final class TakePhotoClickListener implements View.OnClickListener {
    public final FaceCameraPreviewFragment fragment;

    public TakePhotoClickListener(final FaceCameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.capturePhoto();
    }
}
