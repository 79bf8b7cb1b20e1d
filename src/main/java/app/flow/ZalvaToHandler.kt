/*
 * Handles a result in one of two ways, chosen by kind, and returns a value. Kind 0 reads the
 * result as a Boolean and the payload as a FragmentManager. On true it swaps in the
 * suspected-results screen with the platform fade animations, and it returns Unit. Any other kind
 * logs a network request and returns the set-document-type stream for the payload request.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.background.SessionDependencies
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.DocumentTypeRequest
import io.p100.app.R
import results.SuspectedResultsFragment

class ZalvaToHandler(
    private val source: Any,
    private val payload: Any,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspected = result as Boolean
                if (suspected) {
                    val fragment = SuspectedResultsFragment()
                    val fragmentManager = payload as FragmentManager
                    val transaction = FragmentTransactionFactory.create(fragmentManager,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    transaction.replace(
                        R.id.gallaza_coordinatorlayout_main_fragments_container,
                        fragment,
                        "SuspectedResultsFragment"
                    )
                    // The transaction may be committed after the host has saved its state, and the
                    // swap can then be lost on restore.
                    transaction.commitAllowingStateLoss()
                }
                return Unit
            }
            else -> {
                val deps = source as SessionDependencies
                // The log entry is written when invoke runs, before the caller subscribes to the
                // returned stream.
                deps.gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "started - document/set"
                )
                // The returned stream delivers results on the main scheduler and is wrapped with
                // retryWhenError using the arguments given here. This method doesn't subscribe to
                // it.
                return deps
                    .apiService
                    .setDocumentTypeObservable(payload as DocumentTypeRequest)
                    .observeOn(deps.rxJavaUtils.main)
                    .retryWhenError(5, 5L, false)
            }
        }
    }
}
