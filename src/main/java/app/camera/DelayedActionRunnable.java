/*
 * One Runnable serves two unrelated delayed actions chosen by kind. Kind 0 treats the target as a
 * face capture fragment and starts preview and recording, and any other kind treats it as a
 * questionnaire adapter and publishes its overall validity. The target is cast on each run, so a
 * mismatched pair throws ClassCastException.
 */
package app.camera;

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;

import net.talriria.android.idlive.face.iad.camera.controller.IadCameraController;

import app.questionnaire2.QuestionnaireAdapter;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final FaceCaptureFragment fragment = (FaceCaptureFragment) this.target;
                // The external controller's preview starts first, only when external capture is
                // enabled and a controller exists, and recording starts in both cases.
                if (fragment.isExternalCaptureEnabled()) {
                    final IadCameraController controller = fragment.getCameraCroppingViewModel().getCameraController();
                    if (controller != null) {
                        controller.startPreview();
                    }
                }
                fragment.startRecording();
                return;
            }
            default: {
                final QuestionnaireAdapter adapter = (QuestionnaireAdapter) this.target;
                // Validity is true unless some entry maps to FALSE, so an empty map gives true.
                // Each run posts a fresh Event, and setValue requires the main thread.
                adapter.validityLiveData.setValue(new Event<>(!adapter.validity.containsValue(Boolean.FALSE)));
                return;
            }
        }
    }
}
