/*
 * Models the outcome of a liveness session as success, not initialized, failure needing a user
 * retry, or failure without retries. Each case carries its own success flag, optional liveness
 * check and retry-presentation flag. The custom toString texts use "LivenessSession" names rather
 * than the class names.
 */
package app.ui.liveness

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel

sealed class LivenessResult {
    data class Successful(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck,
        val shouldRetryPresentation: Boolean,
        val sessionId: String?,
        val enrollmentResponse: LivenessEnrollmentResponseModel?,
    ) : LivenessResult() {
        /**
         * Shortcut for a plain success: isSuccessful is true, there is no retry presentation and
         * no enrollment response.
         */
        constructor(livenessCheck: LivenessCheck, sessionId: String?) : this(true, livenessCheck, false, sessionId, null)

        /**
         * Leaves out livenessCheck, sessionId and enrollmentResponse, so logging this shows
         * neither the check nor the session.
         */
        override fun toString(): String =
            "LivenessSessionSuccessful(isSuccessful=$isSuccessful, shouldRetryPresentation=$shouldRetryPresentation)"
    }

    /**
     * Every field has a default, so NotInitialized() describes a failed state with no check and no
     * retry.
     */
    data class NotInitialized(
        val isSuccessful: Boolean = false,
        val livenessCheck: LivenessCheck? = null,
        val shouldRetryPresentation: Boolean = false,
    ) : LivenessResult() {
        override fun toString(): String =
            "LivenessSessionNotInitialized(isSuccessful=$isSuccessful, livenessCheck=$livenessCheck, shouldRetryPresentation=$shouldRetryPresentation)"
    }

    data class NotSuccessfulNeedsRetry(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck?,
        val shouldRetryPresentation: Boolean,
        val errorMessageId: Int,
    ) : LivenessResult() {
        /**
         * Shortcut for a user-retry failure: isSuccessful is false, there is no check and the
         * retry presentation is switched on.
         */
        constructor(errorMessageId: Int) : this(false, null, true, errorMessageId)

        override fun toString(): String =
            "LivenessSessionNotSuccessfulNeedsUserRetry(isSuccessful=$isSuccessful, livenessCheck=$livenessCheck, shouldRetryPresentation=$shouldRetryPresentation, errorMessageId=$errorMessageId)"
    }

    /**
     * Unlike NotInitialized, isSuccessful has no default and must always be given.
     */
    data class NotSuccessfulWithoutRetries(
        val isSuccessful: Boolean,
        val livenessCheck: LivenessCheck? = null,
        val shouldRetryPresentation: Boolean = false,
    ) : LivenessResult() {
        override fun toString(): String =
            "LivenessSessionNotSuccessfulWithoutRetries(isSuccessful=$isSuccessful, livenessCheck=$livenessCheck, shouldRetryPresentation=$shouldRetryPresentation)"
    }
}
