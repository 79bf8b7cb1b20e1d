/*
 * Delivers one face detection result to the capture fragment, dropping it when the fragment is no
 * longer added or has no context, so results that arrive after the screen closes are ignored.
 */
package app.camera;

import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel;

public final class FaceResultRunnable implements Runnable {
    public final FaceCaptureFragment fragment;
    public final FaceDetectionResultModel faceDetectionResult;

    public FaceResultRunnable(final FaceCaptureFragment fragment, final FaceDetectionResultModel faceDetectionResult) {
        this.fragment = fragment;
        this.faceDetectionResult = faceDetectionResult;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded() && this.fragment.getContext() != null) {
            this.fragment.onDetectionResult(this.faceDetectionResult);
        }
    }
}
