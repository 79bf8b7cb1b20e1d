/*
 * Turns a polled MFA response into a login response by delegating to
 * UrjanetMfaResponseMapper.toLoginResponse, wrapped as a function object.
 */
package miralia.login

import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse
import mappers.UrjanetMfaResponseMapper

object MfaResultSuccessMapper : (MiraliaMFAResponse) -> MiraliaLoginResponse {

    override fun invoke(
        mfaResult: MiraliaMFAResponse
    ): MiraliaLoginResponse {

        return UrjanetMfaResponseMapper.toLoginResponse(
            mfaResult
        )
    }
}
