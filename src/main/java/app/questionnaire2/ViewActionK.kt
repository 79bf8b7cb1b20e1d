/*
 * On a click, passes its captured view, not the clicked one, to ViewClickBinder.bind.
 */
package app.questionnaire2

import android.view.View

import ui.click.ViewClickBinder

class ViewActionK(private val view: View) : Function1<View, Unit> {
    override fun invoke(it: View) {
        ViewClickBinder.bind(view)
    }
}
