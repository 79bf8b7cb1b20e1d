package stores

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse

/** What the face authentication keeps of its attempts: how many are left and the latest answers. */
interface FaceAuthInformationStoreInterface {
    var attemptsLeft: Int
    var livenessAuthenticationResponse: LivenessAuthenticationResponse?
    var faceMatchingAuthenticationResponse: FaceMatchingAuthenticationResponse?
}
