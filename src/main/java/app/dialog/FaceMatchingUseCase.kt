/*
 * Contract for face matching: it takes a request body and returns a Single of the matching
 * response; FaceMatchingRepositoryImpl implements it.
 */
package app.dialog

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import io.reactivex.rxjava3.core.Single

interface FaceMatchingUseCase {

    fun faceMatch(body: FaceMatchingRequestBody): Single<FaceMatchingAuthenticationResponse>
}
