/*
 * Applies the same isMfaComplete test as MfaCompletionCheck; requestMfaStatus uses it to filter
 * the polled responses after takeUntil.
 */
package miralia.login

import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse

class MfaFallbackCheck(
    val owner: MiraliaLoginRepository,
    val pageIsVisible: Boolean
) : (MiraliaMFAResponse) -> Boolean {

    override fun invoke(
        response: MiraliaMFAResponse
    ): Boolean {

        return MiraliaLoginRepository.isMfaComplete(owner, response, pageIsVisible)
    }
}
