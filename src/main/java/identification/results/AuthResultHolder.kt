/*
 * Contract for a current and a cached authentication result, both nullable, where only the cached
 * one can be cleared.
 */
package identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

interface AuthResultHolder {
    var currentResult: AuthenticationResultResponseInternal?
    var cachedResult: AuthenticationResultResponseInternal?

    fun clearCachedResult()
}
