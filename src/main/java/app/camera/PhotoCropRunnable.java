/*
 * Hands a captured bitmap to the cropping step. It stores the photo, preview size and capture
 * state in the shared camera UI parameters store, then starts capture on the camera view model and
 * navigates onward. Nothing happens when the fragment has no activity or no current document is
 * set. When the partner setting for zoom liveness is on, an error is posted instead and the run
 * stops before cropping. The store and the preview size must be initialised first, or a Kotlin
 * uninitialized-property exception is thrown.
 */
package app.camera;

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError;
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse;
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType;

import app.ui.capture.CaptureState;

import app.camera.presentation.CameraViewModel;

import kotlin.jvm.internal.Intrinsics;

import photo.BitmapPhoto;

import common.model.IntPair;

import app.flow2.FlowController;

import store.CameraUIParametersStore;

public final class PhotoCropRunnable implements Runnable {
    public final FaceCaptureFragment fragment;
    public final BitmapPhoto bitmapPhoto;
    public final CaptureState cameraLibrary;

    public PhotoCropRunnable(final FaceCaptureFragment fragment, final BitmapPhoto bitmapPhoto, final CaptureState cameraLibrary) {
        this.fragment = fragment;
        this.bitmapPhoto = bitmapPhoto;
        this.cameraLibrary = cameraLibrary;
    }

    @Override
    public final void run() {
        final FaceCaptureFragment fragment = this.fragment;
        if (fragment.getActivity() != null && fragment.getGallazaMainViewModel().getCurrentDocumentStore().getValue() != null) {
            final CameraUIParametersStore photoStore = fragment.getGallazaMainViewModel().getCameraUIParametersStore$app();
            // The store is fetched again before each write, each time with the same check. Here
            // throw null is unreachable because the intrinsic always throws.
            if (photoStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraUIParametersStore");
                throw null;
            }
            photoStore.setBitmapPhoto(this.bitmapPhoto);
            final CameraUIParametersStore sizeStore = fragment.getGallazaMainViewModel().getCameraUIParametersStore$app();
            if (sizeStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraUIParametersStore");
                throw null;
            }
            // cameraPreviewSize is read here and again before cropping, and both reads throw while
            // it is unset.
            final IntPair previewSize = fragment.cameraPreviewSize;
            if (previewSize == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraPreviewSize");
                throw null;
            }
            sizeStore.setPreviewSize(previewSize);
            final CameraUIParametersStore libraryStore = fragment.getGallazaMainViewModel().getCameraUIParametersStore$app();
            if (libraryStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraUIParametersStore");
                throw null;
            }
            libraryStore.setCameraLibrary(this.cameraLibrary);
            // The service is read twice, and checkNotNull only repeats the null test above.
            if (fragment.getGallazaMainViewModel().getIdentificationUserDetailsService() != null) {
                final FlowController faceSettings = fragment.getGallazaMainViewModel().getIdentificationUserDetailsService();
                Intrinsics.checkNotNull(faceSettings);
                if (faceSettings.getPartnerInfo().getZoomLiveliness()) {
                    // After posting, the method returns, leaving the already stored bitmap, size
                    // and state in place and skipping cropping and navigation.
                    fragment.getGallazaMainViewModel().postError(new GallazaError(new GallazaErrorResponse("LIVENESS_SDK_NOT_INTEGRATED",
                            "Liveness SDK module not integrated in the app module. Check documentation for integrating liveness SDK",
                            null), Boolean.TRUE, 1200));
                    return;
                }
            }
            final CameraViewModel cameraHelper = fragment.getCameraCroppingViewModel();
            final IntPair croppingPreviewSize = fragment.cameraPreviewSize;
            if (croppingPreviewSize == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraPreviewSize");
                throw null;
            }
            // 48 is the default-argument mask for the remaining parameters
            CameraViewModel.startCapture$app(cameraHelper, this.bitmapPhoto, croppingPreviewSize, PhotoToCroppingType.FACE, 0.0, this.cameraLibrary, fragment.getActivity());
            ((FaceCameraPreviewFragment) fragment).navigateToNextStep();
        }
    }
}
