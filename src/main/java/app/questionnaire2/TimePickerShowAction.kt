/*
 * Click handler that shows the captured time picker dialog and ignores the clicked view.
 */
package app.questionnaire2

import android.app.TimePickerDialog
import android.view.View

class TimePickerShowAction(private val dialog: TimePickerDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.show()
    }
}
