package app.sydevio

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * What the document camera screen shows: the upload-from-gallery button (shown, enabled), the bank
 * picker, and the flow's signals that the camera goes on (flowCallback) or that the step's
 * verification is complete. The screen resets the two signals to false when it pauses.
 */
class DocumentCameraState {
    val visibility = MutableLiveData<Boolean>()
    val uploadButtonEnabled = MutableLiveData<Boolean?>()
    /** The camera started (bound): ShowBankPickerLambda mode 0 starts the detection and recording it needs. */
    val showBankPicker = MutableLiveData<Event<Boolean>>()
    val flowCallback = MutableLiveData<Boolean?>()
    val verificationComplete = MutableLiveData<Boolean?>()
}
