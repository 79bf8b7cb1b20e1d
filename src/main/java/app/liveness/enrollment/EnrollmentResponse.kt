package app.liveness.enrollment

import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel

/**
 * What the liveness enrollment request gave back: the server's model, or nothing.
 */
sealed class EnrollmentResponse {
    object NoResponse : EnrollmentResponse()

    data class Response(val model: LivenessEnrollmentResponseModel) : EnrollmentResponse()
}
