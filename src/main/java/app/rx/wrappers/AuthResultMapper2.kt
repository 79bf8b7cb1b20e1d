/*
 * Wraps AuthenticationResultMapper.map as a Kotlin function object, so ResultSourceImpl can pass
 * the conversion from DTO to internal response straight into an Rx map step.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import mapping.AuthenticationResultMapper

internal object AuthResultMapper2 : Function1<AuthenticationResultResponseInternalDTO, AuthenticationResultResponseInternal> {
    override fun invoke(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal =
        AuthenticationResultMapper.map(dto)
}
