package documentanalysis.ui

import android.os.AsyncTask
import androidx.lifecycle.MutableLiveData
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import idscan.camera.IdScanAnalyzer
import scan.ScanResult
import java.util.concurrent.Semaphore

/**
 * Holds the document camera's automatic ID detection: the frame analyser, whether its engine is
 * loaded, its terminal results and the capture state the screen shows.
 */
class PreviewManager {
    @JvmField
    val analyzer = IdScanAnalyzer().also { it.listener = this }

    /** Set once the detection engine has loaded. */
    @JvmField
    var ready = false

    /** The engine's licence key, set before its bundle is loaded (ConfirmationDataObserver). */
    var apiKey: String? = null

    /** Terminal detection results (or failures) of the analyser. */
    @JvmField
    val resultLiveData = MutableLiveData<Event<ScanResult>>()

    internal val captureState = MutableLiveData<CaptureState>()

    /** Starts handing preview frames to the engine; does nothing while it already runs. */
    fun start() {
        if (analyzer.processing) return
        analyzer.processSemaphore = Semaphore(0)
        analyzer.captureSemaphore = Semaphore(1)
        analyzer.processing = true
        analyzer.FrameProcessTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /** Stops the engine's worker; it wakes on the released semaphore and ends. */
    fun stop() {
        if (!analyzer.processing) return
        analyzer.processing = false
        analyzer.captureSemaphore.release()
        analyzer.processSemaphore.release()
    }
}
