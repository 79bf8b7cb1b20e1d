package app.camera2

import android.util.Log

/**
 * A camera's attached use cases by id and which of them are active; the session config is the
 * set of active ones, rebuilt by [updateSessionConfig] after a change.
 */
class CameraInstance(private val cameraId: String) {
    @JvmField
    val useCaseStates = UseCaseStates()

    /** The ids of the use cases the capture session runs. */
    var sessionUseCases: Set<String> = emptySet()
        private set

    fun log(message: String, error: Throwable?) {
        Log.d("CameraInstance", "{$cameraId} $message", error)
    }

    fun updateSessionConfig() {
        sessionUseCases = useCaseStates.activeIds()
    }

    class UseCaseStates {
        private val active = LinkedHashMap<String, Boolean>()

        fun setActive(useCaseId: String) {
            active[useCaseId] = true
        }

        fun setInactive(useCaseId: String) {
            active[useCaseId] = false
        }

        fun activeIds(): Set<String> = active.filterValues { it }.keys.toSet()
    }
}
