/*
 * Dispatches a one-argument callback by its integer type code to a method on the target. Type 0
 * calls handleBackPress on a QuestionnaireFragment, type 1 calls handleBackNavigation on an
 * EidSessionFragment, and any other type tells a LivenessFlowController's processing delegate that
 * zoom loading is initialized.
 */
package app.callbacks

import android.view.View
import app.callbacks2.LivenessFlowController
import app.ui.eidsession.EidSessionFragment
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Both target and p1 are cast without checks for each type, so a type code paired with the wrong
 * target throws ClassCastException.
 */
class ActionHandler(val target: Any, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val it = p1 as View

                val questionnaireFragment = target as QuestionnaireFragment
                questionnaireFragment.handleBackPress()
            }
            1 -> {
                val it = p1 as View

                val eidSessionFragment = target as EidSessionFragment
                eidSessionFragment.handleBackNavigation(eidSessionFragment)
            }
            else -> {
                val disposable = p1 as Disposable?

                val livenessFlowController = target as LivenessFlowController
                livenessFlowController.processingDelegate.zoomInitializedLoading()
            }
        }
    }
}
