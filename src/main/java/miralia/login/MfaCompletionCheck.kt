/*
 * Wraps MiraliaLoginRepository.isMfaComplete as a function object tied to one repository and one
 * page flag; requestMfaStatus passes it to takeUntil to end polling.
 */
package miralia.login

import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse

class MfaCompletionCheck(
    val owner: MiraliaLoginRepository,
    val pageIsVisible: Boolean
) : (MiraliaMFAResponse) -> Boolean {

    override fun invoke(
        response: MiraliaMFAResponse
    ): Boolean {

        return MiraliaLoginRepository.isMfaComplete(owner, response, pageIsVisible)
    }
}
