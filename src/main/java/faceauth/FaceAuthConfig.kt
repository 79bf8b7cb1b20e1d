/*
 * Holds face authentication settings and results as one mutable object with no logic of its own.
 * Any code holding a reference can read or overwrite each field. The nullable settings stay null
 * until assigned, so "not set" is distinct from false. Counters and the threshold start from fixed
 * defaults.
 */
package faceauth

import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationType
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse

class FaceAuthConfig {
    var authenticationMethod: FaceAuthenticationMethod? = null
    var authenticationType: FaceAuthenticationType? = null
    var environment: EnvironmentEnum? = null
    /**
     * Nullable so that an unset value can be told apart from an explicit false.
     */
    var challengeEnabled: Boolean? = null
    var fallbackEnabled: Boolean? = null
    var faceMatchingEnabled: Boolean = false
    var livenessEnabled: Boolean = false
    var debugLogging: Boolean = false
    var matchingThreshold: Int = 70
    /**
     * Starts at 0 and is never compared with maxAttempts here.
     */
    var attemptCount: Int = 0
    var maxAttempts: Int = 3
    var autoCaptureEnabled: Boolean? = null
    var isDocumentFlowEnabled: Boolean? = null
    var livenessResponse: LivenessAuthenticationResponse? = null
    var matchingResponse: FaceMatchingAuthenticationResponse? = null
}
