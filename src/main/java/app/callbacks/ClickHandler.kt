package app.callbacks

import android.view.View
import java.util.concurrent.Future
import ui.click.ViewClickBinder

/**
 * type 0 expects a QuestionnaireFragment target and a View argument; any other type expects a
 * Future target.
 */
class ClickHandler(val target: Any, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val view = p1 as View

                val questionnaireFragment = target as QuestionnaireFragment
                // Nothing is bound when the fragment has no view.
                questionnaireFragment.view?.let { ViewClickBinder.bind(it) }
            }
            else -> {
                val error = p1 as Throwable?

                val liveFuture = target as Future<*>
                liveFuture.cancel(false)
            }
        }
    }
}
