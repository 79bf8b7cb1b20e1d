/*
 * In-memory AuthResultHolder whose results both start null; clearCachedResult nulls only
 * cachedResult and leaves currentResult as it was.
 */
package identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

class AuthResultStore : AuthResultHolder {
    override var cachedResult: AuthenticationResultResponseInternal? = null
    override var currentResult: AuthenticationResultResponseInternal? = null

    override fun clearCachedResult() { cachedResult = null }
}
