/*
 * Declares loading of the provider list for an auth token request, returned as a single
 * asynchronous result.
 */
package miralia.login

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderListDTO
import io.reactivex.rxjava3.core.Single

interface ProviderListLoader {

    fun loadProviders(request: AuthTokenRequest): Single<ProviderListDTO>
}
