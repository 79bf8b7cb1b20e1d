/*
 * Click handler that shows the captured date picker dialog and ignores the clicked view.
 */
package app.questionnaire2

import android.app.DatePickerDialog
import android.view.View

class DatePickerShowAction(private val dialog: DatePickerDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.show()
    }
}
