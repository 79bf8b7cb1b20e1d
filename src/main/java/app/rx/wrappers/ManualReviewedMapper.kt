/*
 * Predicate returning a response's manualReviewed flag; the presenter uses it with takeUntil to
 * end polling at the first reviewed result.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

internal object ManualReviewedMapper : (AuthenticationResultResponseInternal) -> Boolean {
    override fun invoke(response: AuthenticationResultResponseInternal): Boolean = response.manualReviewed
}
