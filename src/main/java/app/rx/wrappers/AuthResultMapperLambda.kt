/*
 * Does the same delegation to AuthenticationResultMapper.map as AuthResultMapper2, as a function
 * object. ResultFetchCallable uses this one inside the map step of each poll request.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import mapping.AuthenticationResultMapper

internal object AuthResultMapperLambda : Function1<AuthenticationResultResponseInternalDTO, AuthenticationResultResponseInternal> {
    override fun invoke(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal =
        AuthenticationResultMapper.map(dto)
}
