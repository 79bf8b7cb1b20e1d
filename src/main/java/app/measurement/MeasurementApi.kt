/*
 * Wraps the platform MeasurementManager callback API as suspend functions. Each call suspends in
 * suspendCancellableCoroutine and passes the manager a ContinueAction and a ContinuationReceiver
 * built on the continuation. The coroutine resumes when the manager reports an outcome.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.outcome.ContinuationReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    abstract suspend fun getStatus(): Int

    abstract suspend fun registerSource(
        uri: Uri,
        inputEvent: InputEvent
    )

    abstract suspend fun registerTrigger(uri: Uri)

    /**
     * Lint's NewApi check is suppressed and nothing here tests the SDK level, so callers must
     * create this only where MeasurementManager exists.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementApiImpl(context: Context) : MeasurementApi() {
        // Looked up once at construction; every call below goes through this one manager.
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // The manager's Int status becomes the function's result.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(ContinueAction(), ContinuationReceiver(continuation))
        }

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent) {
            // The suspension's result is discarded; the function only waits for the manager's
            // callback.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(uri, inputEvent, ContinueAction(), ContinuationReceiver(continuation))
            }
        }

        override suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(uri, ContinueAction(), ContinuationReceiver(continuation))
            }
        }

        suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
            suspendCancellableCoroutine<Any> {
                DeletionSupport.prepare()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
        }

        suspend fun registerWebSource(webSourceRegistration: WebSourceRegistration) {
            suspendCancellableCoroutine<Any> {
                WebSourceSupport.prepare()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
        }

        suspend fun registerWebTrigger(webTriggerRegistration: WebTriggerRegistration) {
            suspendCancellableCoroutine<Any> {
                WebTriggerSupport.prepare()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
