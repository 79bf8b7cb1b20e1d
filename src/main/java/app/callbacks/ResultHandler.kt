/*
 * Dispatches a one-argument callback by its type code on an app bar fragment target. Type 0
 * refreshes a QuestionnaireFragment's adapter and clears its current question. Any other type
 * handles an SdkResult by logging, marking EID as completed and navigating.
 */
package app.callbacks

import app.ui.appbar.GallazaAppBarFragmentAlt
import app.ui.eidsession.EidSessionFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import sdk.SdkResult

class ResultHandler(val target: GallazaAppBarFragmentAlt, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val it = p1 as Boolean?

                if(it != null) {
                    val questionnaireFragment = target as QuestionnaireFragment
                    // The adapter is notified before currentQuestion is cleared.
                    questionnaireFragment.adapter?.notifyDataSetChanged()
                    questionnaireFragment.adapter?.currentQuestion = null
                }
            }
            else -> {
                val baseSdkResult = p1 as SdkResult

                // A null isSuccessful counts as failure, so nothing happens.
                if(baseSdkResult.isSuccessful == true) {
                    val eidSessionFragment = target as EidSessionFragment
                    eidSessionFragment.gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.EIDSESSION.tag, "navigate")

                    // The completion flag is set before navigate() so that navigation sees the EID
                    // step as done.
                    eidSessionFragment.gallazaMainViewModel.sessionState.isEidCompleted = true

                    eidSessionFragment.gallazaMainViewModel.navigate()
                }
            }
        }
    }
}
