/*
 * Contract for a single nullable authentication result.
 */
package identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

interface SingleAuthResultHolder {
    var result: AuthenticationResultResponseInternal?
}
