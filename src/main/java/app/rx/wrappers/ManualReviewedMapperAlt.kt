/*
 * Same manualReviewed predicate, used by the presenter as a filter so only reviewed responses pass
 * on.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

internal object ManualReviewedMapperAlt : (AuthenticationResultResponseInternal) -> Boolean {
    override fun invoke(response: AuthenticationResultResponseInternal): Boolean = response.manualReviewed
}
