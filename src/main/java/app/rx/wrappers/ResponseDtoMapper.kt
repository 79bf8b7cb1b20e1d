/*
 * Function object that converts a result DTO into the internal result model by delegating to
 * AuthenticationResultMapper.map; as a Kotlin function type it can be passed straight to operators
 * such as map.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import mapping.AuthenticationResultMapper

internal object ResponseDtoMapper : (AuthenticationResultResponseInternalDTO) -> AuthenticationResultResponseInternal {
    override fun invoke(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal = AuthenticationResultMapper.map(dto)
}
