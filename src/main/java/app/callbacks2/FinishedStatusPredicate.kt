/*
 * Filter predicate that passes only FINISHED, holding the ID scan request until enrollment
 * finishes.
 */
package app.callbacks2

import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessIdCheckStatus

internal object FinishedStatusPredicate : Function1<LivenessIdCheckStatus, Boolean> {
    override fun invoke(it: LivenessIdCheckStatus): Boolean {
        return it == LivenessIdCheckStatus.FINISHED
    }
}
