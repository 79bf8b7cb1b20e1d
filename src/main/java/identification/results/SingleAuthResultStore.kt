/*
 * In-memory SingleAuthResultHolder whose result starts null until a caller sets it.
 */
package identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

class SingleAuthResultStore : SingleAuthResultHolder {
    override var result: AuthenticationResultResponseInternal? = null
}
