package app.questionnaire2

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.questionnaire.ZeroPad

/**
 * Takes the time picked for a time question: shows it as "HH:mm" (hour 9, minute 7 gives "09:07")
 * and stores it as the answer.
 */
class TimeOnlySetListener(private val timeViewHolder: QuestionnaireAdapter.TimeViewHolder) :
    TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val time = ZeroPad.padTwoDigits(hourOfDay) + ":" + ZeroPad.padTwoDigits(minute)
        timeViewHolder.selectedTime = time
        timeViewHolder.timeTextView.text = time
        timeViewHolder.setTime(time)
    }
}
