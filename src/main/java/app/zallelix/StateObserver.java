/*
 * Lifecycle observer with two roles chosen by mode. Mode 0 applies a ButtonsState to
 * CaptureFragment's retake and next buttons. Any other mode forwards the String value to
 * FlutterFirebaseMessagingPlugin.d.
 */
package app.zallelix;

import android.view.View;

import androidx.lifecycle.Observer;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;

import cropping.ButtonsState;

import xo.n_2;

public final class StateObserver implements Observer {
    public final int mode;
    public final Object target;

    public StateObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            default: {
                FlutterFirebaseMessagingPlugin.d((FlutterFirebaseMessagingPlugin) target, (String) value);
                break;
            }
            case 0: {
                CaptureFragment captureFragment = (CaptureFragment) target;
                ButtonsState buttonsState = (ButtonsState) value;
                int parameters = CaptureFragment.stabilityParameters;
                n_2.f(captureFragment, "this$0");
                // A null state leaves both buttons unchanged.
                if (buttonsState == null) break;
                View retakeButton = captureFragment.retakeButton;
                // If retakeButton is unset, this path ends by throwing rather than skipping the
                // update.
                if (retakeButton == null) {
                    n_2.l("retakeButton");
                    throw null;
                }
                retakeButton.setEnabled(buttonsState.getRetakeButtonEnabled());
                // A dimmed next button keeps its current enabled state
                int nextButtonDimmed = captureFragment.getNextButton().getAlpha() == 0.4f ? 1 : 0;
                // Example: alpha exactly 0.4 gives 1 and skips setEnabled, while alpha 1.0 gives 0
                // and applies getNextButtonEnabled. The float comparison is exact, so 0.39 counts
                // as not dimmed.
                if (nextButtonDimmed == 0) {
                    captureFragment.getNextButton().setEnabled(buttonsState.getNextButtonEnabled());
                }
                buttonsState.toString();
            }
        }
    }
}
