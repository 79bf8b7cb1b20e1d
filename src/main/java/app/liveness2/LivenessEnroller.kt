/*
 * Declares an enrollment call that hands its outcome to a callback instead of returning it.
 */
package app.liveness2

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck

internal interface LivenessEnroller {
    fun enroll(check: LivenessCheck, callback: EnrollmentResponseHandler2)
}
